/*
 * Shows a four-page onboarding pager with a page indicator and a Next button whose text color
 * follows the current page. onCreate binds the views, starts remote config setup, attaches the
 * adapter and indicator, and listens for page selection so that swipes recolor the button just as
 * taps do. onViewClicked moves forward one page with animation, and on the last page it opens the
 * live activity and finishes this one. The page count in PageAdapter and the exit case in
 * onViewClicked both assume pages 0 to 3.
 */
package mivo.tv.ui.live.view.boarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidpagecontrol.PageControl;

import mivo.tv.R;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoBoardingActivity extends AppCompatActivity{
    private String TAG = MivoBoardingActivity.class.getSimpleName();
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.page_control) PageControl pageControl;
    @BindView(R.id.nextButton) Button nextButton;
    public PageAdapter pageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding);
        ButterKnife.bind(this);
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // The indicator is tied to the pager first, then forced to the first dot so it matches the
        // pager's starting item.
        pageControl.setViewPager(viewPager);
        pageControl.setPosition(0);
        // Without this listener, only Next taps would recolor the button, and a manual swipe would
        // leave the color of the previous page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               changeButtonTextColor(position);
            }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
    }

    @OnClick(R.id.nextButton)
    public void onViewClicked() {
        // The target page is the current page plus one, so from the last page (3) this is 4, which
        // is past getCount.
        int nextIntroduction = viewPager.getCurrentItem()+1;
        // The button is recolored before moving so it shows the target page's color; from page 3
        // the target 4 falls to the default color, which case 3 overrides below.
        changeButtonTextColor(nextIntroduction);
         // Pages 0, 1, 2 and any other value advance one page; only page 3, the last of the four,
         // leaves the flow.
         switch (viewPager.getCurrentItem()){
                case 0:
                    viewPager.setCurrentItem(nextIntroduction, true);
                    break;
                case 1:
                    viewPager.setCurrentItem(nextIntroduction, true);

                    break;
                case 2:
                    viewPager.setCurrentItem(nextIntroduction, true);
                    break;
                case 3:
                    // Undoes the default color that changeButtonTextColor(4) just set, so the
                    // button keeps the last page's color while the activity closes.
                    nextButton.setTextColor(Color.parseColor("#BF2DE2"));
                    startActivity(new Intent(this, MivoLiveActivity.class));
                    // Finishing removes the onboarding from the back stack, so Back in the live
                    // activity does not return here.
                    finish();
                    break;
                default:
                    viewPager.setCurrentItem(nextIntroduction, true);
                    break;
            }
    }

    /**
     * Positions 1, 2 and 3 each get their own color; position 0 and any other value, such as 4
     * from the last page, get the default color.
     */
    private void changeButtonTextColor(int position){
        switch (position){
            default :
                nextButton.setTextColor(Color.parseColor("#8CC63E"));
                break;
            case 1 :
                nextButton.setTextColor(Color.parseColor("#20A2F3"));
                break;
            case 2 :
                nextButton.setTextColor(Color.parseColor("#F42186"));
                break;
            case 3 :
                nextButton.setTextColor(Color.parseColor("#BF2DE2"));
        }
    }

    /**
     * FragmentPagerAdapter calls getItem once per position to create that page; an out-of-range
     * position falls back to the first fragment.
     */
    public class PageAdapter extends FragmentPagerAdapter {


        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position){
                case 0 :
                    fragment =  new MivoBoardingFragment1();
                    break;
                case 1 :
                    fragment =  new MivoBoardingFragment2();
                    break;
                case 2 :
                    fragment =  new MivoBoardingFragment3();
                    break;
                case 3 :
                    fragment =  new MivoBoardingFragment4();
                    break;
                default:
                    fragment =  new MivoBoardingFragment1();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This must stay in step with case 3 in onViewClicked, which treats index 3 as the
            // final page.
            return 4;
        }
    }
}
