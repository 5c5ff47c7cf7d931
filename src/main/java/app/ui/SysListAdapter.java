/*
 * Binds SysItem entries to two-line rows and styles each row either as a section header or as a
 * normal entry. getView inflates item_list_sys only when no recycled row is offered and keeps the
 * title and subtitle TextViews in a SysListViewHolder set as the row's tag for reuse. Each item's
 * name goes to the title and its detail to the subtitle.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnoto.phone.coolermaster.R;

import java.util.ArrayList;

public class SysListAdapter extends BaseAdapter {
    public ArrayList<SysItem> items;
    public LayoutInflater inflater;


    public SysListAdapter(Context context, ArrayList<SysItem> items){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SysListViewHolder sysList;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_list_sys, null);
            sysList = new SysListViewHolder();
            sysList.titleView = (TextView) convertView.findViewById(R.id.textView11);
            sysList.subtitleView = (TextView) convertView.findViewById(R.id.textView12);
            convertView.setTag(sysList);
        }else{
            sysList = (SysListViewHolder) convertView.getTag();
        }

        // tempSub carries the item's name into titleView, and tempTitle carries its detail into
        // subtitleView.
        String tempSub = items.get(position).name;
        String tempTitle = items.get(position).detail;
        sysList.titleView.setText(tempSub);
        sysList.subtitleView.setText(tempTitle);

        // Entries with a name but no detail are section headers
        if(tempTitle!=null&&tempSub!=null&&tempTitle.length()==0&&tempSub.length()>0){
            // Both branches set color and size because a recycled row otherwise keeps the styling
            // of the item it showed before.
            sysList.titleView.setTextColor(Color.BLACK);
            sysList.titleView.setTextSize(18);
        }else {
            sysList.titleView.setTextColor(Color.parseColor("#f1f1f1"));
            sysList.titleView.setTextSize(14);
        }
        return convertView;
    }

    public static class SysListViewHolder{
        public TextView titleView;
        public TextView subtitleView;
    }
}
