/*
 * Shows three fixed welcome images in an indicator pager and offers a start button on the final
 * page. Each page reuses or inflates a layout, sets its image as the background, binds the start
 * button's listener and sets the button's visibility from the position. Pressing the button opens
 * MainActivity and finishes the welcome activity.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.prirarex.startmain.MainActivity;
import cn.prirarex.startmain.WelComeActivity;
import cn.prirarex.third.indicator.IndicatorViewPager;

import com.zc.lovebag.main.R;

public class WelcomePagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private LayoutInflater layoutInflater;
    private WelComeActivity context;
    private int[] imageList = { R.drawable.qd1, R.drawable.qd2, R.drawable.qd3, };
    /**
     * The context must be a WelComeActivity, because the start button calls its startActivity and
     * finish.
     */
    public WelcomePagerAdapter(Context mContext) {
        layoutInflater = LayoutInflater.from(mContext);
        context=(WelComeActivity)mContext;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_tabmain_item, container, false);
        }
        ImageView img=(ImageView)convertView.findViewById(R.id.welcome_img);
        img.setBackgroundResource(imageList[position]);
        Button startBtn=(Button) convertView.findViewById(R.id.welcome_start);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After MainActivity is launched, finish closes the welcome screen so it does not
                // stay on the back stack.
                context.startActivity(MainActivity.class);
                context.finish();
            }

        });
        // The start button is shown only on the last page
        if(position==imageList.length-1){
            startBtn.setVisibility(View.VISIBLE);
        }else{
            startBtn.setVisibility(View.GONE);
        }
        return convertView;
    }
    @Override
    public int getCount() {
        // Three pages match the three drawables in imageList, so the last page, the one with the
        // start button, is position 2.
        return imageList.length;
    }
}
