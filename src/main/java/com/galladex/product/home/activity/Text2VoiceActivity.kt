/*
 * Runs a two-way conversation. Typed or chosen sentences go through say, which adds a right-side
 * bubble and queues the sentence on TextToSpeech. AAIClient recognition runs from onResume to
 * onPause and feeds left-side bubbles through show. The speech progress callbacks stop recognition
 * while the phone speaks and restart it afterwards if the screen is still in front. On destroy the
 * bubbles are written as JSON to a .txt file, and the write's success hands that file to the
 * presenter.
 */
package com.galladex.product.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.constants.Contants
import com.galladex.product.home.adapter.HistoryDetailsTextVoiceAdapter
import com.galladex.product.home.bean.VoiceListBean
import com.galladex.product.iview.Text2VoiceView
import com.galladex.product.listener.AudioRecognizeListener
import com.galladex.product.listener.TextVoicePlayListener
import com.galladex.product.listener.WriteStringToFileListener
import com.galladex.product.presenter.Text2VoicePresenter
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.FileUtil
import com.galladex.product.view.TextVoicePopupWindows
import com.tencent.aai.AAIClient
import com.tencent.aai.auth.LocalCredentialProvider
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult
import java.io.File

/**
 * 文字转语音: a conversation with a hearing person. What the user types or picks from the common
 * phrases shows as the user's bubble and is spoken; what the other person says is recognised and
 * shows as theirs. Leaving the screen writes the conversation to a file and uploads it.
 */
class Text2VoiceActivity : BaseActivity(), Text2VoiceView, TextVoicePlayListener, AudioRecognizeListener, WriteStringToFileListener {

    companion object {
        /** True while this screen listens to the other person; the main shell clears it. */
        var audioStart = false

        fun start(context: Context) {
            context.startActivity(Intent(context, Text2VoiceActivity::class.java))
        }
    }

    val dataList = ArrayList<VoiceListBean>()
    lateinit var adapter: HistoryDetailsTextVoiceAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var editText: EditText
    lateinit var popupWindows: TextVoicePopupWindows
    lateinit var textToSpeech: TextToSpeech
    lateinit var aaiClient: AAIClient
    /**
     * A single request object serves every listen, and its requestId is what each stop call names.
     */
    val request: AudioRecognizeRequest = AudioRecognizeRequest.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_voice)
        presenter = Text2VoicePresenter(this, this)
        findViewById<TextView>(R.id.text_title).text = "文字转语音"
        findViewById<View>(R.id.rel_back).setOnClickListener { finish() }
        val textRight = findViewById<TextView>(R.id.text_right)
        textRight.text = "聊天记录"
        textRight.setOnClickListener { startActivity(Intent(this, ChatHistoryActivity::class.java)) }

        recyclerView = findViewById(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = HistoryDetailsTextVoiceAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setTextVoicePlayListener(this)
        // setNewData keeps this very list, so later adds to dataList appear after
        // notifyDataSetChanged without being passed again.
        adapter.setNewData(dataList)

        editText = findViewById(R.id.edit_text)
        findViewById<View>(R.id.btn_send).setOnClickListener { say(editText.text.toString().trim()) }
        popupWindows = TextVoicePopupWindows(this)
        popupWindows.setCurrActivity(this)
        popupWindows.setOnPopupItemClickListener(object : TextVoicePopupWindows.PopupWindowsItemListener {
            override fun onPopupItemClick(item: VoiceListBean?) {
                // A null item becomes "", which say refuses with its toast.
                say(item?.text ?: "")
            }
        })
        findViewById<View>(R.id.text_common).setOnClickListener {
            popupWindows.showAtLocation(findViewById<View>(R.id.root_layout), Gravity.BOTTOM, 0, 0)
        }

        textToSpeech = TextToSpeech(this) { }
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                // Progress callbacks arrive on a speech thread, so each one hops to the UI thread
                // before stopping or starting recognition.
                runOnUiThread { onPlayStart() }
            }

            override fun onDone(utteranceId: String?) {
                runOnUiThread { onPlayStop() }
            }

            override fun onError(utteranceId: String?) {
                runOnUiThread { onPlayStop() }
            }
        })
        aaiClient = AAIClient(this, Contants.appid, Contants.projectid, Contants.secretId, LocalCredentialProvider(Contants.secretKey))
    }

    /** Shows the user's sentence and speaks it; an empty one is refused. */
    fun say(text: String) {
        if (text.isEmpty()) {
            showToast("请输入您要说的话")
            return
        }
        editText.setText("")
        show(text, null, false)
        // QUEUE_ADD plays sentences in order after any still being spoken. The text itself doubles
        // as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text)
    }

    /** Adds a bubble, or updates the other person's bubble of that voice id. */
    fun show(text: String, voiceId: String?, isLeft: Boolean) {
        // Only a left bubble is ever matched, by voice id; a right one is always appended. For
        // example, slices "he" then "hello" with voice id 7 rewrite one bubble, while id 8 starts
        // another.
        var bean = dataList.lastOrNull { isLeft && it.isLeft && it.voiceId == voiceId }
        if (bean == null) {
            bean = VoiceListBean()
            bean.voiceId = voiceId
            bean.isLeft = isLeft
            dataList.add(bean)
        }
        bean.text = text
        bean.infoMsg = text
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(dataList.lastIndex)
    }

    override fun onResume() {
        super.onResume()
        // Set before listen so that onPlayStop can tell whether the screen is still in front when
        // speech ends.
        audioStart = true
        listen()
    }

    override fun onPause() {
        super.onPause()
        audioStart = false
        // Recognition stops whenever the screen leaves the front, and the cleared flag keeps a
        // sentence that finishes later from restarting it.
        aaiClient.stopAudioRecognize(request.requestId)
    }

    fun listen() {
        // Results arrive off the UI thread, so both handlers post to it before touching the list.
        aaiClient.startAudioRecognize(request, object : AudioRecognizeResultListener {
            override fun onSliceSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, order: Int) {
                runOnUiThread { this@Text2VoiceActivity.onSliceSuccess(result.text, result.voiceId) }
            }

            override fun onSegmentSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, order: Int) {
                runOnUiThread { this@Text2VoiceActivity.onSegmentSuccess(result.text, result.voiceId) }
            }
        }, null, null, null)
    }

    /**
     * Partial and final results both go to show with the same voice id, so the final text replaces
     * its partial bubble in place.
     */
    override fun onSliceSuccess(text: String, voiceId: String) {
        show(text, voiceId, true)
    }

    override fun onSegmentSuccess(text: String, voiceId: String) {
        show(text, voiceId, true)
    }

    /** While the phone speaks it does not listen, so that it does not hear itself. */
    override fun onPlayStart() {
        aaiClient.stopAudioRecognize(request.requestId)
    }

    override fun onPlayStop() {
        // If the screen paused while speaking, listening stays off until onResume turns it back
        // on.
        if (audioStart) listen()
    }

    override fun onDestroy() {
        // An empty conversation writes and uploads nothing. The file name joins AppUtils' date
        // string and the current milliseconds with a dash, so two saves on one date get different
        // names.
        if (dataList.isNotEmpty()) {
            FileUtil.write2File(this, JSON.toJSONString(dataList), "${AppUtils.getCurrStringDate()}-${System.currentTimeMillis()}", ".txt", this)
        }
        // The speech engine and the recogniser are released here. super.onDestroy then ends the
        // presenter and the dialog.
        textToSpeech.shutdown()
        aaiClient.release()
        super.onDestroy()
    }

    /**
     * The written file is handed to the presenter, and the view methods below handle the upload's
     * result.
     */
    override fun WriteToFileSuccess(file: File) {
        (presenter as Text2VoicePresenter).commitChatHistory(file)
    }

    override fun WriteToFileFailure() {
        showToast("聊天记录保存失败")
    }

    /**
     * A successful upload needs no feedback on this screen.
     */
    override fun commitChatHistorySuccess() {
    }

    override fun commitChatHistoryFailed(code: Int, message: String) {
        showToast(message)
    }
}
