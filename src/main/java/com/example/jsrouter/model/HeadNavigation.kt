package com.example.jsrouter.model

/**
 * The head bar of a screen: head_navigation_layout shows the title.
 */
class HeadNavigation(val title: String)
