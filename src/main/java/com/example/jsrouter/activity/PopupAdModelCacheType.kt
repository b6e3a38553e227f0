package com.example.jsrouter.activity

import com.example.jsrouter.model.PopupAdModel
import com.google.gson.reflect.TypeToken

/**
 * 弹窗广告缓存列表类型
 */
class PopupAdModelCacheType : TypeToken<ArrayList<PopupAdModel>>()
