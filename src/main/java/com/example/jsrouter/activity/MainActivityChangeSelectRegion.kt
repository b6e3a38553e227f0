/*
 * Fills binding.region for the main screen: a stored region is shown and pinged at once; otherwise
 * a placeholder region is built, labeled with the intelligent-distribution text and the user's
 * tier. Any failure is only logged.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.Region
import com.example.jsrouter.util.SystemUtils

//显示服务器节点
suspend fun MainActivity.changeSelectRegion(){
    try {
        val regionAsync = Application.getRegionAsync()
        if(regionAsync !=null){
            binding.region = regionAsync
            //更换了服务器 立刻PING下
            ping()
        }else{
            val intelligentSelectedRegion = SystemUtils.getString(R.string.intelligent_distribution)
            // VIP is chosen only when the user's type equals RegionType.VIP.type; a null user gets
            // the free label.
            val vipType = if(Application.userInfo()?.type == RegionType.VIP.type) "VIP" else SystemUtils.getString(R.string.free)
            val regionName = "$intelligentSelectedRegion - $vipType"
            val isVipUser = Application.userInfo()?.type == RegionType.VIP.type
            binding.region = Region("",regionName,"",0,if(isVipUser) RegionType.VIP.type else RegionType.FREE.type,null,0)
        }
    }catch (e: Throwable){
        LogUtil.e("JsRouter/MainActivity","changeSelectRegion",e)
    }
}
