/*
 * Supplies list rows for the promoted games held in MoreAppsModel.data. Each row's views are
 * cached in a ListItemHolder stored in the view tag. Each row shows the game name and a
 * Picasso-loaded thumbnail, or the launcher icon when there is none. Tapping the link text posts a
 * click report to a URL built from the store, this app's package, the target package, the 1-based
 * position and the network country, then opens the game's URL with an ACTION_VIEW intent. The
 * adapter is itself the report listener, but both of its callbacks are empty.
 */
package com.garvavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.garvavo.model.MoreAppsModel;
import com.garvavo.model.MoreGamesAnalyticsModel;
import com.garvavo.util.JsonConstant;
import com.garrotia.girlsgames.iceprincess.beautysalon.R;
import com.squareup.picasso.Picasso;
import com.nornelio.volly.LibPostListner;
import com.nornelio.volly.PostLibResponse;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

public class MoreAppsAdapter extends BaseAdapter implements LibPostListner {

    private Context mContext;
    private LayoutInflater inflater;
    private MoreAppsModel mMoreAppsModel;

    /**
     * Shared by all rows and rewritten on every click just before the report URL is built, so they
     * only ever hold the values of the latest click.
     */
    private String sourcePackage = "", destinationPackage = "", country = "";
    private int gamePosition = 0;

    /**
     * Prefix of the report path; the click segments are appended after its trailing slash.
     */
    private String postUrl = JsonConstant.BASE_URL + "moreclick/";

    public MoreAppsAdapter(Context mContext, MoreAppsModel moreAppsModel) {
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMoreAppsModel = moreAppsModel;
    }

    @Override
    public int getCount() {
        return mMoreAppsModel.data.size();
    }

    @Override
    public Object getItem(int position) {
        return mMoreAppsModel.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemHolder mListItemHolder;

        View view = convertView;

        // With nothing to recycle, a new card is inflated and its three child views are looked up
        // once and cached in the tag; a recycled row reads the holder back instead.
        if (convertView == null) {

            mListItemHolder = new ListItemHolder();

            view = inflater.inflate(R.layout.inf_moreapps_card, null);

            mListItemHolder.gamesTitle = view.findViewById(R.id.inf_moreapps_card_titleTv);
            mListItemHolder.gameLink = view.findViewById(R.id.inf_moreapps_card_linkTv);
            mListItemHolder.ivGameIcon = view.findViewById(R.id.inf_moreapps_card_gameIv);

            view.setTag(mListItemHolder);

        } else {

            mListItemHolder = (ListItemHolder) convertView.getTag();
        }

        mListItemHolder.gamesTitle.setText(mMoreAppsModel.data.get(position).name);

        // A new listener replaces any left on a recycled row, so the click always reports and
        // opens this call's position.
        mListItemHolder.gameLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    public void run() {

                        try {

                            country = getCountry();
                            sourcePackage = mContext.getPackageName();
                            // The report is 1-based: the first row sends 1, the third sends 3.
                            gamePosition = (position + 1);

                            // Example: a Play details URL ending in id=com.example.game leaves
                            // com.example.game; a URL in any other form passes through unchanged.
                            destinationPackage = Uri.parse(mMoreAppsModel.data.get(position).game_url) + "";
                            destinationPackage = destinationPackage.replace("https://play.google.com/store/apps/details?id=", "");

                            // Segment order is store/source/destination/position/country, e.g.
                            // moreclick/<STORE>/com.my.app/com.example.game/3/in for the third row
                            // on an Indian network.
                            String clickUrl = postUrl + AppActivity.STORE + "/" + sourcePackage + "/" + destinationPackage + "/" + gamePosition + "/" + country;

                            Map<String, String> params = new HashMap<>();
                            params.put("", "");

                            // The outcome of this report is not acted on because both response
                            // callbacks are empty. Any exception thrown before startActivity lands
                            // in the catch and is logged, and the store page is then not opened.
                            new PostLibResponse(MoreAppsAdapter.this, new MoreGamesAnalyticsModel(), mContext, params, clickUrl, 1, false, true);
                            Log.d("MoreAppsAdapter", "*********************" + clickUrl);

                            // The intent uses the full game_url, not the stripped package, and the
                            // system picks the app that handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mMoreAppsModel.data.get(position).game_url));
                            mContext.startActivity(intent);

                        } catch (Exception e) {
                            Log.e("MoreAppsAdapter", "Could not open " + mMoreAppsModel.data.get(position).game_url, e);
                        }
                    }
                });
            }
        });

        // A null or empty thumbnail skips loading and shows the launcher icon, also in a recycled
        // row.
        if (mMoreAppsModel.data.get(position).thumbnail != null && !mMoreAppsModel.data.get(position).thumbnail.equals("")) {
            try {
                // The launcher icon shows while the download runs; an exception from the request
                // is swallowed so one bad thumbnail does not break the row.
                Picasso.with(mContext)
                        .load(mMoreAppsModel.data.get(position).thumbnail)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(mListItemHolder.ivGameIcon);
            } catch (Exception e) {
            }
        } else {
            // Cancelling matters for recycled rows: a load still pending for an earlier position
            // would otherwise finish later and replace the launcher icon.
            Picasso.with(mContext).cancelRequest(mListItemHolder.ivGameIcon);
            mListItemHolder.ivGameIcon.setImageResource(R.mipmap.ic_launcher);
        }

        return view;
    }

    private String getCountry() {

        // Reads the ISO code of the network the device is registered on, which can be an empty
        // string, e.g. with no signal.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getNetworkCountryIso();
        return countryCodeValue;
    }


    @Override
    public void onPostResponseComplete(Object model, int method) {

    }

    @Override
    public void onPostResponseError(String errorMessage, int method) {

    }

    /**
     * One instance per inflated card, kept in its tag and reused whenever that card is recycled.
     */
    class ListItemHolder {
        TextView gamesTitle, gameLink;
        ImageView ivGameIcon;
    }

}
