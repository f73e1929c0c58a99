/*
 * Callbacks that report login and logout outcomes, with the module, error code and message on
 * failure.
 */
package com.galladex.product.tencentim.view;

public interface ILoginView {

    void onLoginSuccess();

    void onLoginFailed(String module, int errCode, String errMsg);

    void onLogoutSuccess();

    void onLogoutFailed(String module, int errCode, String errMsg);

}
