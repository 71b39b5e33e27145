/*
 * Builds the account page: a header that shows the logged-in user's name or a login prompt, and a
 * list of icon rows. The rows open the profile, feedback, about, and two PrivacyActivity modes,
 * plus a personalized-ads toggle on one build channel. initData registers with EventBus before
 * anything else, so later UserEvent posts call refreshUserName on the main thread to update the
 * header. The profile and VIP routes check login state through UserManager. Logged-out users go to
 * RegisterActivity instead, with true passed for the VIP path and false for the profile path.
 */
package com.zentanix.resume.master.loginAndVip.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zentanix.resume.master.R
import com.zentanix.resume.master.ads.AdSdkHelper
import com.zentanix.resume.master.activity.AboutUsActivity
import com.zentanix.resume.master.activity.FeedbackActivity
import com.zentanix.resume.master.activity.PrivacyActivity
import com.zentanix.resume.master.adapter.IconAdapter
import com.zentanix.resume.master.loginAndVip.model.UserEvent
import com.zentanix.resume.master.picker.BaseFragment
import com.zentanix.resume.master.util.UserManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.login_mine
    }

    override fun initData() {
        registerEventBus()
        refreshUserName()

        // The header text and the first list row lead to the same login-checked profile route.
        requireView().findViewById<TextView>(com.zentanix.resume.master.R.id.tv_personal).setOnClickListener {
            this@MineFragment.navigateToUser()
        }
        requireView().findViewById<ImageView>(com.zentanix.resume.master.R.id.arrows).setOnClickListener {
            this@MineFragment.navigateToVip()
        }

        // The order of this list fixes the position mapping in onItemClick below. Adding, removing
        // or reordering icons must be matched there.
        val images = arrayListOf(
            R.mipmap.login_mine_personal,
            R.mipmap.icon_set_feedback,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_user_agreement
        )
        // The sixth row is added only when the channel string resource equals this value, so
        // position 5 is reachable only on that channel. Its starting icon mirrors the current
        // ad-notice setting.
        if ("vivo" == getString(R.string.channel)) {
            images.add(if (AdSdkHelper.isAdNoticeOpen()) R.mipmap.icon_set_notice_open else R.mipmap.icon_set_notice_close)
        }
        val adapter = IconAdapter(images)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (position) {
                    0 -> this@MineFragment.navigateToUser()

                    1 -> startActivity<FeedbackActivity>()

                    2 -> startActivity<AboutUsActivity>()
                    // The second argument tells PrivacyActivity which row was tapped: 0 for the
                    // privacy-policy icon, 1 for the user-agreement icon.
                    3 -> PrivacyActivity.launch(context, 0)
                    4 -> PrivacyActivity.launch(context, 1)
                    // Reads isAdNoticeOpen before changing anything, so the current state picks
                    // the direction. The row icon is swapped, the stored preference is flipped,
                    // and a toast confirms the new state.
                    5 -> {
                        val msg: String
                        if (AdSdkHelper.isAdNoticeOpen()) {
                            adapter.setData(position, R.mipmap.icon_set_notice_close)
                            AdSdkHelper.setPersonalAds(false)
                            msg = "个性化推荐已关闭"
                        } else {
                            adapter.setData(position, R.mipmap.icon_set_notice_open)
                            AdSdkHelper.setPersonalAds(true)
                            msg = "个性化推荐已开启"
                        }
                        Toast.makeText(
                            requireActivity(), msg, Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        })
        requireView().findViewById<RecyclerView>(com.zentanix.resume.master.R.id.recycler_mine).apply {
            layoutManager = LinearLayoutManager(this@MineFragment.context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = adapter
        }
    }

    private fun navigateToUser() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<UserActivity>()
        } else {
            RegisterActivity.start(context, false)
        }
    }

    private fun navigateToVip() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity<VipActivity>()
        } else {
            RegisterActivity.start(context, true)
        }
    }

    private fun refreshUserName() {
        if (UserManager.getInstance().isLoggedIn()) {
            val user = UserManager.getInstance().user
            // A loginType of "1" shows username. Any other value, including null, shows nickName.
            val userName =
                if ("1" == user.loginType) user.username else user.nickName
            requireView().findViewById<TextView>(com.zentanix.resume.master.R.id.tv_personal).text = userName
        } else {
            requireView().findViewById<TextView>(com.zentanix.resume.master.R.id.tv_personal).text = "登录/注册"
        }
    }


    /**
     * Fires only if registerEventBus in initData has already run. It is delivered on the main
     * thread, which the TextView update in refreshUserName needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserName()
    }
}
