/*
 * Binds the welcome screen's ad image, ad container and skip text to WelcomeActivity's fields
 * after the base binding has run, and clears the same three fields on unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.rentelor.empclient.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder<T> {

    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // Each lookup goes through findRequiredView, so a layout missing ad_image, ad_layout or
        // tv_pass fails binding here with the quoted field name in the message rather than leaving
        // the field null.
        target.adImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ad_image, "field 'adImage'"),
                R.id.ad_image, "field 'adImage'");
        target.adLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'"),
                R.id.ad_layout, "field 'adLayout'");
        target.tv_pass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'"),
                R.id.tv_pass, "field 'tv_pass'");
    }

    @Override 
    public void unbind(T target) {
        super.unbind(target);

        // Runs after the base unbind and nulls only the fields bound above, so the activity no
        // longer holds these views.
        target.adImage = null;
        target.adLayout = null;
        target.tv_pass = null;
    }
}
