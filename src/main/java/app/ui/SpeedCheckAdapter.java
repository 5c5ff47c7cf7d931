/*
 * Binds ListItem label and value pairs to two-text rows in a speed-check list. getView inflates
 * item_listview_speedcheck only when the ListView offers no recycled row. It keeps the two
 * TextViews in a SpeedCheckViewHolder set as the row's tag and reads them back from that tag on
 * reuse. The adapter works on the list reference it was given rather than a copy.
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

public class SpeedCheckAdapter extends BaseAdapter {

    public ArrayList<ListItem> items;
    public LayoutInflater inflater;


    public SpeedCheckAdapter(Context context, ArrayList<ListItem> items){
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
        // The position serves as the id, so ids follow the current list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeedCheckViewHolder speedCheckViewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_listview_speedcheck, null);
            speedCheckViewHolder = new SpeedCheckViewHolder();
            speedCheckViewHolder.labelView = (TextView) convertView.findViewById(R.id.textView30);
            speedCheckViewHolder.valueView = (TextView) convertView.findViewById(R.id.textView31);
            convertView.setTag(speedCheckViewHolder);
        }else{
            speedCheckViewHolder = (SpeedCheckViewHolder) convertView.getTag();
        }
        // Label and value are both written on every call, so a recycled row shows only the current
        // item.
        speedCheckViewHolder.labelView.setText(items.get(position).label);
        speedCheckViewHolder.valueView.setText(items.get(position).value);

        return convertView;
    }


    public static class SpeedCheckViewHolder{
        public TextView labelView;
        public TextView valueView;
    }
}
