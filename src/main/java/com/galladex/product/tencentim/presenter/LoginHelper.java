/*
 * Bridges the messaging service's login and logout to a login view. Each call starts the service's
 * asynchronous operation and forwards its success or error to the matching view method. The view
 * given at construction receives every callback.
 */
package com.galladex.product.tencentim.presenter;

import com.galladex.product.tencentim.view.ILoginView;

import im.ImService;

/**
 * Logs the account in and out of the messaging service and reports to the view.
 */
public class LoginHelper {
    private final ILoginView view;

    public LoginHelper(ILoginView view) {
        this.view = view;
    }

    /**
     * The login is tried once with the uid as given; a failure is reported to the view and not
     * retried.
     */
    public void autoLogin(String uid) {
        ImService.login(uid, new ImService.Callback() {
            @Override
            public void onSuccess() {
                view.onLoginSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // The "login" tag names the failed step; the service's code and msg pass through
                // unchanged.
                view.onLoginFailed("login", code, msg);
            }
        });
    }

    public void logout() {
        ImService.logout(new ImService.Callback() {
            @Override
            public void onSuccess() {
                view.onLogoutSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                view.onLogoutFailed("logout", code, msg);
            }
        });
    }
}
