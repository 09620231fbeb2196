/*
 * Builds the home tab: a rotating ad banner, the current service city, a call-for-help dialog and
 * instrument shortcuts that open a filtered teacher list. Ads are built from adList if it is
 * already set. Otherwise they are requested from StudentApi through a callback that holds this
 * fragment and its HomeActivity. The city label is refreshed on resume and on broadcast action 0.
 * The static needRefresh flag makes the next resume switch HomeActivity to the course tab.
 * Auto-scroll is stopped in onStop and restarted in onStart.
 */
package com.fentevio.gt.qhstudent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.base.BaseFragment;
import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.course.TeacherActivity;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhAdsInfo;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.util.ImageLoaderHelper;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.MyImgScroll;

import java.util.ArrayList;
import java.util.List;

/***
 * 首页
 * 
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {

    /**
     * Each id here gets this fragment as its click listener in onCreateView. R.id.city_button
     * doubles as the city label view.
     */
    private int[] iconIds = { R.id.city_button, R.id.call_btn,
            R.id.vocalist, R.id.percussion, R.id.string, R.id.woodwind,
            R.id.brasswind, R.id.more_instrument, };

    /**
     * Static, so any code can set it before returning here. The next onResume clears it and
     * switches to the course tab with tab id "1".
     */
    public static boolean needRefresh = false;

    private MyImgScroll adScroll;
    private LinearLayout adContainer;
    List<QhAdsInfo> adList;
    private List<View> adViews;

    private TextView cityText;

    /**
     * Falls back to the default_city string when no service city is set or its name is null or
     * empty.
     */
    private void updateCityName() {
        ApplicationData appData = ((BaseFragmentActivity) getActivity())
                .getApplicationData();
        if (null == appData.getmServiceCity()
                || AppUtils.isNullOrEmpty(appData.getmServiceCity().getName())) {
            cityText.setText(getString(R.string.default_city));
        } else {
            cityText.setText(appData.getmServiceCity().getName());
        }
    }

    private void loadAds() {
        HomeAdsCallback callback = new HomeAdsCallback(this,
                (HomeActivity) getActivity());
        StudentApi.getInstance().requestAdsList(
                ((HomeActivity) getActivity()).getApplicationData(), 0,
                callback);
    }

    /**
     * Builds one ImageView per ad, each with its own click listener bound to that ad, then hands
     * the pages to the scroller. The container is made visible only after init. If adList is still
     * null, it fetches the list instead and builds nothing.
     */
    final void showAds() {
        if (null != adList) {
            adViews = new ArrayList<View>();
            for (QhAdsInfo ad : adList) {
                ImageView adImage = new ImageView(getActivity());
                // A new listener per ad keeps each banner page tied to its own QhAdsInfo.
                adImage.setOnClickListener(new HomeAdClickListener(this, ad));
                ImageLoaderHelper.displayImageAlt(getActivity(), ad.getUrl(),
                        adImage);
                adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adViews.add(adImage);
            }

            adScroll.init(getActivity(), adViews, 4000,
                    adContainer, R.layout.focus_indicator_container,
                    R.id.flashviewgroup1, R.drawable.guide_page_focused,
                    R.drawable.guide_page_unfocused);

            adContainer.setVisibility(View.VISIBLE);
        } else {
            loadAds();
        }
    }

    @Override
    protected void onBroadcastReceive(int action, Intent intent) {
        // Action 0 is the only broadcast handled here. Every action is still passed on to the base
        // class.
        if (0 == action) {
            updateCityName();
        }
        super.onBroadcastReceive(action, intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
        case R.id.city_button:
            startActivity(new Intent(getActivity().getApplicationContext(),
                    SelectCityActivity.class));
            break;
        case R.id.call_btn:
            CommonDialogBuilder dialog = new CommonDialogBuilder(getActivity()).builder()
                    .setTitle(getActivity().getResources().getString(R.string.lianxi_me))
                    .setMessage(getActivity().getResources().getString(R.string.call_for_help_txt));

            dialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new HomeNoOpClickListener(this));
            // The positive button's label is fixed text rather than a string resource.
            dialog.setPositiveButton("呼叫", new CallListener(this));
            dialog.show();
            break;
        case R.id.vocalist:
            intent = new Intent(getActivity().getApplicationContext(),
                    TeacherActivity.class);
            // Each instrument tile maps to a fixed instrument id sent as a string, with type "0"
            // and the tile's display name.
            intent.putExtra("instrumentId", "3");
            intent.putExtra("type", "0");
            intent.putExtra("instrumentName", getString(R.string.vocalist));
            startActivity(intent);
            break;
        case R.id.percussion:
            intent = new Intent(getActivity().getApplicationContext(),
                    TeacherActivity.class);
            intent.putExtra("instrumentId", "2");
            intent.putExtra("type", "0");
            intent.putExtra("instrumentName", getString(R.string.percussion));
            startActivity(intent);
            break;
        case R.id.string:
            intent = new Intent(getActivity().getApplicationContext(),
                    TeacherActivity.class);
            intent.putExtra("instrumentId", "11");
            intent.putExtra("type", "0");
            intent.putExtra("instrumentName", getString(R.string.string));
            startActivity(intent);
            break;
        case R.id.woodwind:
            intent = new Intent(getActivity().getApplicationContext(),
                    TeacherActivity.class);
            intent.putExtra("instrumentId", "1");
            intent.putExtra("type", "0");
            intent.putExtra("instrumentName", getString(R.string.woodwind));
            startActivity(intent);
            break;
        case R.id.brasswind:
            intent = new Intent(getActivity().getApplicationContext(),
                    TeacherActivity.class);
            intent.putExtra("instrumentId", "12");
            intent.putExtra("type", "0");
            intent.putExtra("instrumentName", getString(R.string.brasswind));
            startActivity(intent);
            break;
        case R.id.more_instrument:
            startActivity(new Intent(getActivity().getApplicationContext(),
                    MoreInstrumentActivity.class));
            break;
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // adScroll and adContainer must be found before showAds, which uses both.
        View layout = inflater.inflate(R.layout.fragment_home, container, false);

        adScroll = (MyImgScroll) layout.findViewById(R.id.ad_scroll);
        adContainer = (LinearLayout) layout.findViewById(R.id.ad_container);
        showAds();

        for (int id : iconIds) {
            layout.findViewById(id).setOnClickListener(this);
        }

        // cityText is assigned after showAds, so showAds must not rely on it.
        cityText = (TextView) layout.findViewById(R.id.city_button);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh path switches tabs and skips the city update for this resume.
        if (needRefresh) {
            needRefresh = false;
            ((HomeActivity) getActivity()).setTabId("1");
            ((HomeActivity) getActivity())
                    .checkTab(R.id.tab_radio_course);
        } else {
            updateCityName();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 返回首页时恢复onStop中停止的广告轮播
        if (adViews != null && adViews.size() > 1) {
            // Stopping first means the restart always begins from a stopped scroller.
            adScroll.stopAutoScroll();
            adScroll.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        adScroll.stopAutoScroll();
        super.onStop();
    }
}
