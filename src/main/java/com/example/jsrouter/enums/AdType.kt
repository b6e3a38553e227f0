/*
 * Lists the ad placements, pairing each with an integer code and a display label.
 */
package com.example.jsrouter.enums

enum class AdType(val type: Int, val desc: String) {
    START(0, "啟動廣告"),
    HOME_PAGE(1, "主頁廣告"),
    POPUP(2, "彈窗廣告"),
    HOME_PAGE_FREE(3, "中部廣告");
}
