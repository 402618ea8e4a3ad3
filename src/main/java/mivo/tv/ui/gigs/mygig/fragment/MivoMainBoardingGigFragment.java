/*
 * Shows the gig onboarding pages in a ViewPager with a PageControl indicator that starts at page
 * 0. The next button switches MivoMyGigsActivity to screen 9 and records that onboarding has been
 * shown.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidpagecontrol.PageControl;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.adapter.MivoBoardingGigPagerAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoMainBoardingGigFragment extends Fragment {


  @BindView(R.id.pager)
  ViewPager viewPager;
  @BindView(R.id.page_control)
  PageControl pageControl;
  @BindView(R.id.nextButton)
  Button nextButton;
  Unbinder unbinder;
  public View view;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.main_boarding_gig, container, false);
    unbinder = ButterKnife.bind(this, view);

    // Uses the child fragment manager because the pages are fragments nested inside this one.
    MivoBoardingGigPagerAdapter pagerAdapter = new MivoBoardingGigPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // After setViewPager the indicator follows page changes; setPosition(0) marks the first page
    // until then.
    pageControl.setViewPager(viewPager);
    pageControl.setPosition(0);
    return view;
  }

  @OnClick(R.id.nextButton)
  public void onViewClicked() {
      ((MivoMyGigsActivity)getActivity()).changeFragment(9);
          // Stored as the text "false" rather than a boolean, so code reading firstShowBoardingGig
          // has to compare strings.
          MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowBoardingGig,"false");
  }

  /**
   * Position 1 gets the blue #20A2F3; every other position, including 0, gets the green #8CC63E.
   */
  private void changeButtonTextColor(int position) {
    switch (position) {
      case 1:
        nextButton.setTextColor(Color.parseColor("#20A2F3"));
        break;
      default:
        nextButton.setTextColor(Color.parseColor("#8CC63E"));
        break;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view bindings when the view is destroyed, since the fragment itself may outlive
    // its view.
    unbinder.unbind();
  }
}
