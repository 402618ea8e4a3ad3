package mivo.tv.ui.gigs.mygig;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.adapter.MivoMyGigTabsPagerAdapter;

/**
 * Screen 0 of MivoMyGigsActivity: the "My Gigs" list with a buyer tab (gigs I posted) and a
 * seller tab (my submissions). The activity's isSellerGigList opens it on the seller tab. The
 * tabs store the gig and chat room of the row tapped last in gigId and chatRoomId, which the
 * detail screens read.
 */
public class MivoMyGigFragment extends Fragment {

    public int gigId;
    public String chatRoomId;
    public MivoMyGigTabsPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_gig, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Child fragments live inside this screen, so they go when the activity replaces it.
        pagerAdapter = new MivoMyGigTabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        if (((MivoMyGigsActivity) getActivity()).isSellerGigList) {
            viewPager.setCurrentItem(1);
        }
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
