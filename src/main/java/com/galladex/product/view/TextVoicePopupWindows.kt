/*
 * A full-screen popup that lists short phrases: three built-in ones from string resources,
 * followed by the user's saved phrases fetched from the server by user name. Each time the popup
 * is shown it fetches again, and the response handler first trims the list back to the three
 * built-ins, so repeated fetches never stack up rows. Tapping a row hands a copy to the registered
 * PopupWindowsItemListener and closes the popup. Edit and add open CommonLanguageEditorActivity,
 * which calls back onSaveButtonClick to trigger a refetch. Deletes remove the row locally, post a
 * request and refetch whichever way it ends, and every request uses the class's simple name as its
 * tag so dismiss can cancel it.
 */
package com.galladex.product.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.home.activity.CommonLanguageEditorActivity
import com.galladex.product.home.bean.VoiceListBean
import com.galladex.product.listener.CommonLanguageEditorListener
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.ToastUtils

class TextVoicePopupWindows(context: Context) : PopupWindow(context), CommonLanguageEditorListener {

    lateinit var recyclerView: RecyclerView
    lateinit var rootLayout: LinearLayout
    lateinit var button_cancle: TextView
    lateinit var buttonConfirm: TextView
    lateinit var list: ArrayList<VoiceListBean>
    lateinit var adapter: TextVoicePopupAdapter
    lateinit var button_add_language: TextView
    lateinit var recyclerLayout: LinearLayout
    lateinit var editTextLayout: RelativeLayout
    lateinit var editText: EditText
    var context: Context
    var activity: BaseActivity? = null
    /**
     * True while a delete request is in flight; the delete handler ignores taps until either
     * callback clears it.
     */
    var isDetele = false

    init {
        this.context = context
        init()
    }

    /**
     * Set through setOnPopupItemClickListener and used when a row is tapped.
     */
    lateinit var listener: PopupWindowsItemListener

    private fun init() {

        list = ArrayList()

        // Builds exactly three built-in phrases at indexes 0 to 2, the positions initList keeps
        // and the adapter shows without edit or delete icons.
        var i = 1

        while (i < 4) {

            var bean = VoiceListBean();

            when (i) {

                1 -> {

                    bean.text = context.getResources().getString(R.string.common_language_1)
                }

                2 -> {

                    bean.text = context.getResources().getString(R.string.common_language_2)
                }

                3 -> {

                    bean.text = context.getResources().getString(R.string.common_language_3)
                }

            }


            list.add(bean)

            i++
        }

        var inflater = LayoutInflater.from(context)

        contentView = inflater.inflate(R.layout.popup_text_voice_layout, null)

        recyclerView = contentView.findViewById(R.id.language_recycle_view)

        rootLayout = contentView.findViewById(R.id.root_layout)

        button_cancle = contentView.findViewById(R.id.button_cancle)

        buttonConfirm = contentView.findViewById(R.id.button_popup_confirm)

        button_add_language = contentView.findViewById(R.id.button_add_language);

        recyclerLayout = contentView.findViewById(R.id.recycle_list_layout)

        editTextLayout = contentView.findViewById(R.id.edit_popup_layout)

        editText = contentView.findViewById(R.id.edit_popup_text)

        // Matching the parent in both directions lets the translucent background dim the whole
        // screen behind the content.
        width = ViewGroup.LayoutParams.MATCH_PARENT

        height = ViewGroup.LayoutParams.MATCH_PARENT

        setBackgroundDrawable(ColorDrawable(context.getResources().getColor(R.color.color_50_000000))) //设置颜色

        // Being focusable lets the EditText inside the popup take keyboard input.
        isFocusable = true

        isTouchable = true

        isOutsideTouchable = true

        initRecycleView()

        button_cancle.setOnClickListener { view -> dismiss() }

        buttonConfirm.setOnClickListener { view -> closeEditTextView() }

        button_add_language.setOnClickListener {

            // The editor activity keeps a static listener, so registering this popup makes a save
            // there call onSaveButtonClick here.
            CommonLanguageEditorActivity.listener = this

            // Starts the editor in add mode, seeded with the current editTextContent.
            CommonLanguageEditorActivity.startActivity(context, editTextContent, CommonLanguageEditorActivity.ADD_TYPE)
        }
    }

    // Drops everything after the three built-in phrases
    fun initList() {

        if (list.isEmpty()) return

        // Walks from the end so removals never shift indexes not yet visited; with five rows it
        // removes index 4, then 3, leaving 0 to 2.
        var i = list.lastIndex

        while (i >= 0) {

            if (i > 2) {

                list.removeAt(i)
            }

            i--
        }

        // The adapter shows this list, so it is told of the removed rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * Besides hiding, this resets the edit field and cancels any pending fetch or delete posted
     * under this class's tag.
     */
    override fun dismiss() {

        super.dismiss()

        closeEditTextView()

        HttpUtils.cancleTag(this.javaClass.simpleName)
    }

    private fun initRecycleView() {

        adapter = TextVoicePopupAdapter(list)

        if (recyclerView != null) {

            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        if (list != null && list.size > 3) {

            var layoutParams = recyclerView.layoutParams

            layoutParams.height = context.getResources().getDimension(R.dimen.dp_40).toInt() * 3

            recyclerView.layoutParams = layoutParams

        }

        if (recyclerView != null) {

            recyclerView.adapter = adapter
        }

        // A row tap sends a new bean carrying only the row's text and type 2, not the row object
        // itself.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->

            var bean = VoiceListBean()

            bean.text = (baseQuickAdapter.getData().get(i) as VoiceListBean).text

            bean.type = 2

            if (listener != null) {

                listener.onPopupItemClick(bean)
            }

            dismiss()

        }

        adapter.setOnItemChildClickListener { adapter, view, position ->

            if (position < adapter.getData().size) {

                var bean = adapter.getItem(position) as VoiceListBean

                when (view.getId()) {

                    R.id.image_edit_view -> {

                        // Keeps the row's text in editTextContent before opening the editor in
                        // edit mode with the row's id.
                        editTextContent = (adapter.getData().get(position) as VoiceListBean).text

                        CommonLanguageEditorActivity.listener = this

                        CommonLanguageEditorActivity.startActivity(context, bean.id, editTextContent, CommonLanguageEditorActivity.EDIT_TYPE)
                    }

                    R.id.image_delete_view -> {

                        if (isDetele) return@setOnItemChildClickListener

                        // Starts the server delete, then drops the row locally at once; the
                        // refetch after the request settles rebuilds the list.
                        deleteOffenLanguage(bean.id)

                        this.adapter.getData().removeAt(position)

                        this.adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        buttonConfirm.setOnClickListener { view ->

            closeEditTextView()
        }

    }

    /**
     * Called by the editor after a save, so the list is fetched again to show the change.
     */
    override fun onSaveButtonClick() {

        getOffenLanguageList()
    }


    /**
     * Renders each phrase row. The first three positions hide their edit and delete icons with
     * INVISIBLE, so they keep their space, and the last row hides its divider.
     */
    class TextVoicePopupAdapter(data:ArrayList<VoiceListBean>?) : BaseQuickAdapter<VoiceListBean, BaseViewHolder>(R.layout.item_popup_status_layout, data) {

        override fun convert(holder: BaseViewHolder?, bean: VoiceListBean?) {

            var textView = holder!!.getView<TextView>(R.id.textview_status)

            var lineView = holder!!.getView<View>(R.id.line_view)

            holder.addOnClickListener(R.id.image_edit_view)

            holder.addOnClickListener(R.id.image_delete_view)

            var editView = holder.getView<ImageView>(R.id.image_edit_view)

            var deleteView = holder.getView<ImageView>(R.id.image_delete_view)

            if (holder.adapterPosition < 3) {

                editView.visibility = View.INVISIBLE
                deleteView.visibility = View.INVISIBLE

            }else{

                editView.visibility = View.VISIBLE
                deleteView.visibility = View.VISIBLE
            }

            // With five rows, only position 4 hides its line.
            if (holder.adapterPosition == data.size - 1) {

                lineView.visibility = View.GONE

            } else {

                lineView.visibility = View.VISIBLE
            }

            textView.setSelected(true)
            
            textView.text = bean?.text
        }

    }

    fun setOnPopupItemClickListener(listener: PopupWindowsItemListener) {

        this.listener = listener
    }

    interface PopupWindowsItemListener {

        fun onPopupItemClick(item: VoiceListBean?)
    }

    fun setCurrActivity(activity: BaseActivity) {

        this.activity = activity
    }

    var editTextContent: String = ""

    /**
     * Swaps the list for the edit field, fills it from editTextContent, focuses it and opens the
     * keyboard.
     */
    fun showEditTextView() {

        editText.setText(editTextContent)

        editText.setFocusable(true)

        editText.setFocusableInTouchMode(true)

        editText.requestFocus()

        recyclerLayout.visibility = View.GONE

        editTextLayout.visibility = View.VISIBLE

        AppUtils.showKeyboard(context, editText)


    }

    /**
     * Clearing editTextContent here also empties the text that the add button next passes to the
     * editor.
     */
    fun closeEditTextView() {

        editTextContent = ""

        editText.setText(editTextContent)

        editTextLayout.visibility = View.GONE

        recyclerLayout.visibility = View.VISIBLE

        AppUtils.closeKeyboard(activity, editText)
    }


    /**
     * The list is fetched after the popup is placed, so rows fill in once the response arrives.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

        getOffenLanguageList()
    }

    /**
     * Unlike showAtLocation, this fetches before the popup is shown.
     */
    override fun showAsDropDown(anchor: View) {

        getOffenLanguageList()

        // On API 24 and later the height becomes the space below the anchor; a 1920-pixel screen
        // with the anchor's bottom at 600 gives 1320.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.getResources().displayMetrics.heightPixels - rect.bottom
            height = h
        }
        super.showAsDropDown(anchor)
    }

    /**
     * Posts the user name and, on success, rebuilds the list as the three built-ins plus whatever
     * the server returns.
     */
    fun getOffenLanguageList() {

        var map = HashMap<String, String>()

        map.put("userName", AppUtils.getUserName())

        HttpUtils.post(this.javaClass.simpleName, "sign_technology/getOffenLanguageList", map, object : KotlinStringCallBack<List<VoiceListBean>>() {

            override fun onInfoSuccess(t: List<VoiceListBean>?, response: String?) {

                // Trimming comes first, so a null or empty response leaves just the three built-in
                // phrases.
                initList()

                Log.d("hhh", t.toString())

                if (t == null || t.isEmpty()) return

                list.addAll(t)

                // The list is the adapter's own data, so this mainly makes the adapter redraw it.
                adapter.setNewData(list)
            }

            override fun onFaile(code: Int, msg: String) {
                super.onFaile(code, msg)

                // A failed fetch still trims to the built-ins, dropping rows from any earlier
                // fetch.
                initList()
            }

        })
    }

    /**
     * Sets isDetele, then on success shows the server's message, trims the list and refetches. On
     * failure it shows the error, then refetches; either way the flag is cleared.
     */
    fun deleteOffenLanguage(id: String) {

        isDetele = true

        var map = HashMap<String, String>()

        map.put("id", id)

        HttpUtils.post(this.javaClass.simpleName, "sign_technology/deleteOffenLanuage", map, object : KotlinStringCallBack<String?>() {

            override fun onInfoSuccess(info: String?, response: String?) {

                // The message shown comes from parsing the raw response, not from the typed info
                // value.
                var baseRequest = AppUtils.getCodeMessage(response);

                if (baseRequest != null) {

                    ToastUtils.show(context, baseRequest.msg)
                }

                initList()

                getOffenLanguageList()

                isDetele = false
            }

            override fun onFaile(code: Int, msg: String) {
                super.onFaile(code, msg)

                ToastUtils.show(context, msg)

                isDetele = false

                getOffenLanguageList()
            }

        })
    }
}
