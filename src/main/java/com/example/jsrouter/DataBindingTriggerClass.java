/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.example.jsrouter;

public class DataBindingTriggerClass {
}
