/*
 * Shows a full-screen splash image fading in over two seconds, then opens either the login screen
 * or the main screen and closes itself. The target screen is picked from the stored session key
 * right after the animation starts. The animation's end listener reads that choice, so it is
 * already set long before the two seconds pass.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.PreferenceUtil;

public class SplashActivity extends BaseActivity {

    /**
     * Set by chooseNextActivity and read when the fade-in ends; a session key equal to the empty
     * string gives LoginActivity, any other value gives MainActivity.
     */
    private Class nextActivity;

    private ImageView splashView;

    private void chooseNextActivity() {
        if ("".equals(PreferenceUtil.getString2(this, "session_key"))) {
            nextActivity = LoginActivity.class;
        } else {
            nextActivity = MainActivity.class;
        }
    }

    private void startSplashAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ActivityNavigator.startActivity(SplashActivity.this, nextActivity);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        splashView.startAnimation(animation);
    }

    private void initViews() {
        setContentView(R.layout.activity_splash);
        splashView = findViewById(R.id.splash_iv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        initViews();
        startSplashAnimation();
        chooseNextActivity();
    }

    @Override
    protected boolean shouldShowRecordingButton() {
        return false;
    }
}
