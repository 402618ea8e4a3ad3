/*
 * Supplies a two-page tab pager. Position 0 builds a talent fragment seeded with the entries of
 * the public category list, and position 1 builds a default fragment. Tab titles come from string
 * resources through the application context. Each getItem call creates a new fragment and
 * overwrites the matching public field, so those fields point at the instance created most
 * recently. The category list must be filled before the pager asks for page 0, or the talent
 * fragment starts without it.
 */
package mivo.tv.ui.gigs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.fragment.MivoGigDefaultFragment;
import mivo.tv.ui.gigs.fragment.MivoGigTalentFragment;
import mivo.tv.ui.talent.MivoCategoryTalent;

public class MivoGigTabsPagerAdapter extends FragmentStatePagerAdapter {


    public List<MivoCategoryTalent> categoryTalent = new ArrayList<>();
    public MivoGigTalentFragment gigTalentFragment;
    public MivoGigDefaultFragment gigDefaultFragment;


    public MivoGigTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            // The value passed to newInstance is position + 1, so the talent page receives 1 and
            // the default page receives 2.
            gigTalentFragment = MivoGigTalentFragment.newInstance(position + 1);
            if(categoryTalent != null){
                // Entries are copied into the fragment's own list; later changes to categoryTalent
                // do not reach an existing fragment.
                gigTalentFragment.categoryTalentList.addAll(categoryTalent);
            }
            return  gigTalentFragment;
        }else if(position == 1){
            gigDefaultFragment = MivoGigDefaultFragment.newInstance(position + 1);
            return  gigDefaultFragment;
        }else{
            gigDefaultFragment = MivoGigDefaultFragment.newInstance(position + 1);
            return  gigDefaultFragment;
        }
    }



    @Override
    public int getCount() {
        // The count is fixed at two, whatever categoryTalent holds.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return  MivoApplication.getAppContext().getResources().getString(R.string.talent_tab);
        }else if (position == 1){
            return MivoApplication.getAppContext().getResources().getString(R.string.gig_tab);
        }else{
            return MivoApplication.getAppContext().getResources().getString(R.string.talent_tab);
        }

    }


}
