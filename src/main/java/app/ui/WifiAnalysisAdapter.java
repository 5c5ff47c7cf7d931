/*
 * Binds ListItem label and value pairs to two-text rows of the Wi-Fi analysis list. getView
 * inflates item_listview_analysic_wifi only when the ListView offers no recycled row. It keeps
 * both TextViews in a WifiViewHolder set as the row's tag and reads them back from that tag on
 * reuse. The adapter works on the list reference it received rather than a copy.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnoto.phone.coolermaster.R;

import java.util.ArrayList;

public class WifiAnalysisAdapter extends BaseAdapter {

    public ArrayList<ListItem> items;
    public LayoutInflater inflater;


    public WifiAnalysisAdapter(Context context, ArrayList<ListItem> items ){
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
        // The position serves as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WifiAnalysisAdapter.WifiViewHolder wifiViewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_listview_analysic_wifi, null);
            wifiViewHolder = new WifiAnalysisAdapter.WifiViewHolder();
            wifiViewHolder.labelView = (TextView) convertView.findViewById(R.id.textView30);
            wifiViewHolder.valueView = (TextView) convertView.findViewById(R.id.textView31);
            convertView.setTag(wifiViewHolder);
        }else{
            wifiViewHolder = (WifiAnalysisAdapter.WifiViewHolder) convertView.getTag();
        }
        // Label and value are both set on every call, so reused rows never show stale text.
        wifiViewHolder.labelView.setText(items.get(position).label);
        wifiViewHolder.valueView.setText(items.get(position).value);

        return convertView;
    }


    public static class WifiViewHolder{
        public TextView labelView;
        public TextView valueView;
    }
}
