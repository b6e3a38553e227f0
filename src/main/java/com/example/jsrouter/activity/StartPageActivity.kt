/*
 * Splash screen that shows start-type ads read from Realm in an auto-turning banner, then hands
 * off to MainActivity. onCreate can skip the screen: it goes straight on when the "nrcts" extra is
 * set and a user is present, and it finishes at once when the activity is not the task root. init
 * starts WebSocketClientService, loads the ads and sets a countdown of 2000 ms per ad. Countdown
 * end, a tap on the countdown or any failure in init all lead to toNextActivity. A flag there
 * makes sure only one MainActivity launch happens.
 */
package com.example.jsrouter.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.StartPageLayoutBinding
import com.example.jsrouter.enums.AdType
import com.example.jsrouter.model.AdModel
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.widget.CountDownView
import com.to.aboomy.pager2banner.IndicatorView
import io.realm.Realm
import java.util.Timer

class StartPageActivity : BaseActivity() {


    private lateinit var binding: StartPageLayoutBinding
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same extra is read again in toNextActivity so that it is passed on to MainActivity
        // on either path.
        val changeTunnelState = intent.getBooleanExtra("nrcts", false)

        if (changeTunnelState && Application.userInfo() != null) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("nrcts", changeTunnelState)
            startActivity(intent)
            finish()
            return
        }
        // A launch that lands on top of an existing task closes without showing ads. Execution
        // stops here, so the binding is never set up.
        if (!isTaskRoot) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.start_page_layout)
        // The list is assigned before init, so the loop below and the size checks work on this
        // instance even when no ads load.
        binding.ads = ObservableArrayList()

        // 数据初始化出错的时候，直接跳转主页面
        try {
            init()
        } catch (e: Throwable) {
            toNextActivity()
        }
    }

    private fun init() {

        // From Android O onward the service must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, WebSocketClientService::class.java))
        } else {
            startService(Intent(this, WebSocketClientService::class.java))
        }

        // The 2000 ms turn time matches the 2000 ms per ad used for the countdown, so each ad gets
        // one slot.
        binding.adViewPager2.setAutoTurningTime(2000)
            ?.setIndicator(
                IndicatorView(this)
                    .setIndicatorColor(Color.DKGRAY)
                    .setIndicatorSelectorColor(Color.WHITE)
            )

        binding.adViewPager2.setOnClickListener {

        }

        val adList = ArrayList<AdRealmEntity>()
        val realm = Realm.getDefaultInstance()
        try {
            val adRealmEntities = realm.where(AdRealmEntity::class.java)
                .equalTo("type", AdType.START.type)
                .findAll()
            for (el in adRealmEntities) {
                // Rows with neither an image URL nor a file URL are dropped before they reach the
                // banner.
                if (el.imageUrl == null && el.fileUrl == null) {
                    continue
                }
                // copyFromRealm detaches the object, so it stays readable after the Realm is
                // closed in the finally block.
                adList.add(realm.copyFromRealm(el))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            realm.close()
        }

        for (el in adList) {
            // id, type and adType are force-unwrapped. A row missing any of them throws and is
            // skipped by the empty catch, while the other ads are still added.
            try {
                binding.ads?.add(
                    AdModel(
                        el.id!!,
                        el.type!!,
                        el.adType!!,
                        el.title,
                        el.message,
                        el.link,
                        el.imageUrl,
                        el.fileUrl,
                        el.time,
                        el.vipShowFlag
                    )
                )
            } catch (e: Throwable) {

            }
        }

        // Auto play needs at least two ads. With exactly one ad the banner is hidden, just as with
        // none.
        if ((binding.ads?.size ?: 0) > 1) {
            try {
                binding.adViewPager2.setAutoPlay(true)
                binding.adViewPager2?.adapter?.notifyDataSetChanged()
            } catch (e: Throwable) {

            }
        } else {
            binding.adViewPager2.setVisibility(View.GONE)
        }

        // Worked example: 3 ads give 3 * 2000 = 6000 ms, while 0 ads fall back to 1 and give 2000
        // ms.
        val dataSize = if ((binding.ads?.size ?: 0) > 0) {
            binding.ads?.size ?: 1
        } else {
            1
        }

        binding.countDownView.setCountdownTime(dataSize * 2000L)
        binding.countDownView.startCountDown()
        binding.countDownView.setAddCountDownListener(object :
            CountDownView.OnCountDownFinishListener {
            override fun countDownFinished() {
                toNextActivity()

                try {
                    binding.adViewPager2.setAutoPlay(false)
                } catch (e: Throwable) {

                }
            }
        })

        binding.countDownView.setOnClickListener {
            toNextActivity()
        }
    }

    private var toNextActivityState = false
    /**
     * Called from countdown end, a countdown tap and a failed init. The flag is set before
     * posting, so later calls return at once.
     */
    private fun toNextActivity() {
        // 多次调用不跳转
        if (toNextActivityState) {
            return
        }

        toNextActivityState = true

        // Posting to the UI thread makes startActivity and finish run on the main thread whichever
        // thread made the call.
        runOnUiThread {
            try {

                Application.getRegionAsync()
                val changeTunnelState = intent.getBooleanExtra("nrcts", false)
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("nrcts", changeTunnelState)
                startActivity(intent)

            } catch (e: Throwable) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }



    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
