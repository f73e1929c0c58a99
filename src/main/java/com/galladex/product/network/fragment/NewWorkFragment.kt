/*
 * Shows the network-point screen: a title bar with a location label, a location banner, a search
 * box, and five tabs whose pages are NewWorkTabFragment instances in a ViewPager. onViewCreated
 * builds the views first and then checks location permission, either starting location or showing
 * the banner and asking for permission. Later the permission result and EventBus messages of type
 * 11 update the banner and the city label. Search text from the button, from the keyboard Enter
 * key and from every edit goes to whichever page the ViewPager currently shows, so initViewPager
 * must have filled fragment1 to fragment5 before any of those listeners fire.
 */
package com.galladex.product.network.fragment

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.galladex.product.R
import com.galladex.product.common.BaseApplication
import com.galladex.product.common.BaseFragment
import com.galladex.product.home.adapter.TabViewPagerAdapter
import com.galladex.product.home.bean.MessageEventBusBean
import com.galladex.product.listener.CustomDialogClickListener
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.PermissionUtil
import com.galladex.product.view.AppCustomDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  网点页面
 */
class NewWorkFragment : BaseFragment(), CustomDialogClickListener {

    /**
     * These fields live on the companion, so they are shared by every instance and readable from
     * other classes; onDestroyView resets both of them.
     */
    companion object {
        var isResume = false
        var searchContent = ""
    }

    /**
     * titles and fragmentTypes are matched by index: tab i shows titles[i], and page i is built
     * with titles[i] and fragmentTypes[i]. Adding a tab means extending both arrays, the fragment
     * fields and the when branches in all three search handlers.
     */
    private val titles = arrayOf<String>("全部", "政府", "银行", "交通", "法律")
    private val fragmentTypes = arrayOf<Int>(0, 1, 2, 3, 4)
    private var viewPagerAdapter: TabViewPagerAdapter? = null
    /**
     * Created in initView, which runs in onViewCreated before any permission request, so
     * onRequestPermissionsResult can rely on it being set.
     */
    lateinit var customDialog : AppCustomDialog

    /**
     * These are the same objects as in fragments, in the same order; the search handlers pick one
     * of them by the ViewPager's current item, 0 to 4.
     */
    lateinit var fragment1: NewWorkTabFragment
    lateinit var fragment2: NewWorkTabFragment
    lateinit var fragment3: NewWorkTabFragment
    lateinit var fragment4: NewWorkTabFragment
    lateinit var fragment5: NewWorkTabFragment
    lateinit var fragments: ArrayList<NewWorkTabFragment>

    override fun init() {
    }

    override fun createView(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Matched by the unregister in onDestroyView, so each created view registers once and is
        // unregistered once when its view is destroyed.
        EventBus.getDefault().register(this)
        return inflater?.inflate(R.layout.fragment_network, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewPager()
        // With location permission the banner is hidden and location starts. Without it the banner
        // is shown and permission is requested; the answer arrives in onRequestPermissionsResult.
        if (PermissionUtil.isPermissionLocation(activity)) {
            requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.GONE
            AppUtils.startBaiduLocation()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.VISIBLE
            PermissionUtil.requestFragmentLocationPermission(activity, this)
        }
        // Tapping the banner retries: with permission it restarts location, otherwise it asks
        // again. this@NewWorkFragment is needed here because a plain this would be the anonymous
        // click listener.
        requireView().findViewById<RelativeLayout>(R.id.gps_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PermissionUtil.isPermissionLocation(activity)) {
                    AppUtils.startBaiduLocation()
                } else {
                    PermissionUtil.requestFragmentLocationPermission(activity, this@NewWorkFragment)
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Runs on the main thread because it changes views. Null messages and any type other than 11
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessge(messageInfo: MessageEventBusBean?) {
        if (messageInfo != null) {
            if (11 == messageInfo.type) {
                // If the location type is neither LOC_SUCCESS_TYPE nor NET_SUCCESS_TYPE, location
                // is treated as failed: the banner is shown with failure and retry wording, and
                // the label falls back to the plain location text.
                if (BaseApplication.LOC_SUCCESS_TYPE != BaseApplication.baiduLocType
                    && BaseApplication.NET_SUCCESS_TYPE != BaseApplication.baiduLocType
                ) {
                    requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.gps_title).setText("定位失败")
                    requireView().findViewById<TextView>(R.id.gps_text).setText("重新获取后可获得路线信息")
                    requireView().findViewById<TextView>(R.id.gps_button).setText("重新定位")
                    requireView().findViewById<TextView>(R.id.text_location).setText("定位")
                } else {
                    // On success the banner text is put back to the permission-off wording before
                    // the banner is hidden, so if onHiddenChanged or a later denial shows it
                    // again, it reads as a permission prompt.
                    requireView().findViewById<TextView>(R.id.gps_title).setText("定位服务未开启")
                    requireView().findViewById<TextView>(R.id.gps_text).setText("开启后可获得路线信息")
                    requireView().findViewById<TextView>(R.id.gps_button).setText("立即开启")
                    requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.GONE
                    // An empty city leaves the label as it was.
                    if (!TextUtils.isEmpty(messageInfo.city)) {
                        requireView().findViewById<TextView>(R.id.text_location).setText(messageInfo.city)
                    }
                }
            }
        }
    }

    /**
     * Runs when the fragment is shown again after being hidden. Banner visibility is recomputed
     * from the current permission state; the banner text is left unchanged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!PermissionUtil.isPermissionLocation(activity)) {
                requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.GONE
            }
        }
    }

    /**
     * Sets up the title bar, the settings dialog and the keyboard search action. It calls
     * requireView(), so it can only run once the view exists.
     */
    fun initView() {
        requireView().findViewById<RelativeLayout>(R.id.rel_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_location).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.text_title).text = "无障碍网点"
        requireView().findViewById<TextView>(R.id.text_title).textSize = 19f
        customDialog = AppCustomDialog(context)
        // The dialog reports its item click back through onSingleItemClick.
        customDialog.setOnItemClickListener(this)
        requireView().findViewById<EditText>(R.id.search_edit).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event!=null) {
                    // Only KeyEvent.ACTION_UP counts, so a hardware Enter searches once per press
                    // rather than on both down and up. A null event, as from a soft-keyboard action,
                    // never searches. True is returned in every case, so the editor's default
                    // action handling is skipped.
                    if (KeyEvent.ACTION_UP == event.action) {
                        // Uses the same empty check and per-page routing as the search button in
                        // initViewPager. Both copies must be changed together.
                        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.search_edit).text)) {
                            showToast("您好，请输入搜索内容~")
                        } else {
                            // The current page index selects the target fragment; a value outside
                            // 0 to 4 matches no branch and nothing is searched.
                            when (requireView().findViewById<ViewPager>(R.id.tab_viewpager).currentItem) {
                                0 -> {
                                    fragment1.searchNetWorkNots(
                                        requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                                    )
                                }
                                1 -> {
                                    fragment2.searchNetWorkNots(
                                        requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                                    )
                                }
                                2 -> {
                                    fragment3.searchNetWorkNots(
                                        requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                                    )
                                }
                                3 -> {
                                    fragment4.searchNetWorkNots(
                                        requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                                    )
                                }
                                4 -> {
                                    fragment5.searchNetWorkNots(
                                        requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Called by customDialog after a permission denial. It opens this app's settings through
     * AppUtils so the user can grant location there.
     */
    override fun onSingleItemClick() {
        AppUtils.toSelfSetting(context)
    }


    /**
     * Builds the tabs and pages and links TabLayout and ViewPager in both directions. It must run
     * after initView and before the user can search, because the search listeners use the fragment
     * fields set here.
     */
    fun initViewPager() {
        fragments = ArrayList<NewWorkTabFragment>()
        // Each tab gets a custom view inflated from network_custom_tab_layout. Its textview holds
        // the title and its tab_line_view is the underline, and the select and unselect styling
        // below looks up both children.
        titles.forEach { title ->
            //添加各tab
            requireView().findViewById<TabLayout>(R.id.tab_layout)
                .addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().also {
                    it.customView = View.inflate(context, R.layout.network_custom_tab_layout, null).also {
                        it.findViewById<TextView>(R.id.textview).text = title
                    }
                })
        }
        //初始化各fragment
        fragment1 = NewWorkTabFragment(titles.get(0), fragmentTypes.get(0))
        fragment2 = NewWorkTabFragment(titles.get(1), fragmentTypes.get(1))
        fragment3 = NewWorkTabFragment(titles.get(2), fragmentTypes.get(2))
        fragment4 = NewWorkTabFragment(titles.get(3), fragmentTypes.get(3))
        fragment5 = NewWorkTabFragment(titles.get(4), fragmentTypes.get(4))

        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)
        fragments.add(fragment4)
        fragments.add(fragment5)

        // The first tab added is selected automatically before the selection listener below is
        // attached, so no onTabSelected runs for it. This posted block gives tab 0 the selected
        // look (bold, font_38, underline visible) by hand.
        requireView().findViewById<TabLayout>(R.id.tab_layout).post(object : Runnable {
            override fun run() {
                requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.customView?.findViewById<TextView>(
                    R.id.textview
                ).also {
                    requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.customView?.findViewById<View>(
                        R.id.tab_line_view
                    ).also {
                        it?.visibility = View.VISIBLE
                    }
                    it?.typeface = Typeface.DEFAULT_BOLD
                    // tabTextColors is a state list, so the colour itself follows the tab's
                    // selected state; only the size, weight and underline are switched by hand.
                    it?.setTextColor(requireView().findViewById<TabLayout>(R.id.tab_layout).tabTextColors)
                    it?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_38))
                }
            }
        })

        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // The reverse of the selected look: normal weight, the smaller font_30 size and an
            // invisible underline. INVISIBLE, unlike GONE, keeps the underline's space, so the tab
            // does not change height.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.textview).also {
                    it?.setTextColor(requireView().findViewById<TabLayout>(R.id.tab_layout).tabTextColors)
                    it?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_30))
                    it?.typeface = Typeface.DEFAULT
                    tab?.customView?.findViewById<View>(R.id.tab_line_view)?.also {
                        it.visibility = View.INVISIBLE
                    }
                }
            }

            // Styles the tab, then moves the ViewPager to it. The page listener below then calls
            // select() on the same tab; because it is already selected, that reaches the empty
            // onTabReselected instead of looping.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tab_line_view).also {
                    tab?.customView?.findViewById<TextView>(R.id.textview)?.also {
                        it.typeface = Typeface.DEFAULT_BOLD
                        it.setTextColor(requireView().findViewById<TabLayout>(R.id.tab_layout).tabTextColors)
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.font_38))
                    }
                    it?.visibility = View.VISIBLE
                }
                requireView().findViewById<ViewPager>(R.id.tab_viewpager)
                    .setCurrentItem(requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
            }
        })
        // The adapter gets the page list and titles in the same index order as the tabs, which is
        // what keeps tab i and page i together.
        viewPagerAdapter =
            TabViewPagerAdapter(fragments, titles, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.tab_viewpager).adapter = viewPagerAdapter
        //缓存视图数量
        requireView().findViewById<ViewPager>(R.id.tab_viewpager).setOffscreenPageLimit(4)
        requireView().findViewById<ViewPager>(R.id.tab_viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tabs in step with swipes: the indicator jumps without animation, then
            // select() applies the tab styling through onTabSelected.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TabLayout>(R.id.tab_layout).setScrollPosition(position, 0f, false)
                requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()
            }

        })

        // Search button path: an empty box only shows a toast; otherwise the text goes to the
        // current page's search.
        requireView().findViewById<TextView>(R.id.search_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.search_edit).text)) {
                    showToast("您好，请输入搜索内容~")
                } else {
                    when (requireView().findViewById<ViewPager>(R.id.tab_viewpager).currentItem) {
                        0 -> {
                            fragment1.searchNetWorkNots(
                                requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            )
                        }
                        1 -> {
                            fragment2.searchNetWorkNots(
                                requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            )
                        }
                        2 -> {
                            fragment3.searchNetWorkNots(
                                requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            )
                        }
                        3 -> {
                            fragment4.searchNetWorkNots(
                                requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            )
                        }
                        4 -> {
                            fragment5.searchNetWorkNots(
                                requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            )
                        }
                    }
                }
            }
        })

        //搜索输入框
        requireView().findViewById<EditText>(R.id.search_edit).addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including clearing the box, so the search is live and an empty
            // string is passed on with no empty check. Only the current page receives the text;
            // other pages keep whatever they were last given, and searchContent keeps a copy for
            // the whole class.
            override fun afterTextChanged(s: Editable?) {
                searchContent = s.toString()
                when (requireView().findViewById<ViewPager>(R.id.tab_viewpager).currentItem) {
                    0 -> {
                        fragment1.setSearchContent(s.toString())
                        fragment1.searchNetWorkNots(s.toString())
                    }
                    1 -> {
                        fragment2.setSearchContent(s.toString())
                        fragment2.searchNetWorkNots(s.toString())
                    }
                    2 -> {
                        fragment3.setSearchContent(s.toString())
                        fragment3.searchNetWorkNots(s.toString())
                    }
                    3 -> {
                        fragment4.setSearchContent(s.toString())
                        fragment4.searchNetWorkNots(s.toString())
                    }
                    4 -> {
                        fragment5.setSearchContent(s.toString())
                        fragment5.searchNetWorkNots(s.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Only request code 2011 is handled, and an empty result array does nothing. Results are read
     * in order: the first denial shows the settings dialog, or a toast if it is already showing,
     * and returns. Each granted entry reached before that hides the banner and starts location
     * again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (2011 == requestCode) {
            if (grantResults.isNotEmpty()) {
                for (element in grantResults) {
                    if (element == PackageManager.PERMISSION_DENIED) {
                        if (customDialog.isShowing) {
                            Toast.makeText(context,"您需要开启权限,否则定位功能无法使用",Toast.LENGTH_SHORT).show()
                        } else {
                            customDialog.show()
                        }
                        return
                    }
                    requireView().findViewById<RelativeLayout>(R.id.gps_layout).visibility = View.GONE
                    AppUtils.startBaiduLocation()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存页面状态
    }

    /**
     * Clears the shared companion state so the next instance starts with no search text, and
     * unregisters to match the register in createView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isResume = false
        NewWorkFragment.searchContent = ""
        EventBus.getDefault().unregister(this)
    }

}
