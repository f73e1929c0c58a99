/*
 * Receives an external VIEW link and reads its title, path and page query parameters. It then
 * sends signed-out users to login, does nothing more for sign-language teachers, or opens the
 * in-app web page when the joined URL belongs to the base server; in every case the screen
 * finishes itself.
 */
package com.galladex.product.home.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galladex.product.R
import com.galladex.product.constants.Contants
import com.galladex.product.utils.AppUtils

/**
 * 外部链接中转站
 */
class TransitionActivity: Activity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transition)
        var title = ""
        var path = ""
        var page = ""
        if (Intent.ACTION_VIEW == intent.action){
            var url:Uri?
            try {
                url = getIntent().data
            } catch (e: Exception) {
                url = null
            }
            if (url != null) {
                try {
                    // A missing parameter becomes an empty string, so the joined URL can end up as
                    // "/page", "path/" or "/".
                    title = url.getQueryParameter("title") ?: ""
                    try {
                        path = url.getQueryParameter("path") ?: ""
                        try {
                            page = url.getQueryParameter("page") ?: ""
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                    }

                } catch (e: Exception) {
                }

            }
        }
              if (!AppUtils.isLogin()){
                  val accountIntent = Intent()
                  accountIntent.setClass(this, ThirdLoginActivity::class.java)
                  startActivity(accountIntent)
              } else if (AppUtils.isSignLanguageTeacher()){
                    finish()
                    return
              } else if ((path + "/" + page).startsWith(Contants.BASE_URL)) {  // only the app's own server's pages
                  ActivitiesWebActivity.startActivity(this, path + "/" + page, title, "3")
              }
        finish()
    }
}
