/*
 * Binds a list of InstalledApp entries to rows that show each app's name and icon. The ListView
 * asks getCount for the row total and getView for each row. getView inflates item_app_intall only
 * when no recycled row is offered, keeps the row's TextView and ImageView in an
 * AppInstallViewHolder set as the row's tag, and reads them back from that tag on reuse. The
 * adapter keeps the list reference it was given, not a copy.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.phone.coolermaster.R;

import java.util.ArrayList;

public class AppInstallAdapter extends BaseAdapter {

    public ArrayList<InstalledApp> items;
    public LayoutInflater inflater;


    public AppInstallAdapter(Context context, ArrayList<InstalledApp> items){
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInstallViewHolder appInstallViewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_app_intall, null);
            appInstallViewHolder = new AppInstallViewHolder();
            appInstallViewHolder.titleView = (TextView) convertView.findViewById(R.id.textView79);
            appInstallViewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageView32);

            convertView.setTag(appInstallViewHolder);
        }else{
            appInstallViewHolder = (AppInstallViewHolder) convertView.getTag();
        }

        // Both name and icon are written on every call, so a recycled row never keeps the previous
        // entry's values.
        appInstallViewHolder.titleView.setText(items.get(position).appName);
        appInstallViewHolder.iconView.setImageDrawable(items.get(position).icon);

        return convertView;
    }

    public static class AppInstallViewHolder{
        public ImageView iconView;
        public TextView titleView;

    }
}
