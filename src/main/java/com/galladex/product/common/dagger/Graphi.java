/*
 * Lists the injection targets the component must fill: activities, fragments and presenters, each
 * passed in to have fields set.
 */
package com.galladex.product.common.dagger;

import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.BasePresenter;

public interface Graphi{
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
    void inject(BasePresenter presenter);
}
