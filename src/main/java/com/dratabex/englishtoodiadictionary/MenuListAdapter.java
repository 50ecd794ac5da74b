/*
 * Supplies the drawer rows for the main screen: position i shows menuItems[i] beside the icon at
 * imgId[i], so the two arrays pair up by index. Each row is inflated once and then reused through
 * a ViewHolder stored as the view's tag.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuListAdapter extends BaseAdapter {

    String[] menuItems;

    Context context;

    LayoutInflater inflater;



    /**
     * Icon order follows the drawer rows that MainActivity.selectItem handles: home, quiz,
     * favorite, history, rate, more apps, about.
     */
    int [] imgId = {R.drawable.home, R.drawable.test, R.drawable.favourite, R.drawable.history, R.drawable.rate, R.drawable.moreapp, R.drawable.abouticn};

    public MenuListAdapter(Context context, String[] menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder {
        private TextView txtMenu;
        private ImageView imgMenu;

    }

    @Override
    public int getCount() {
        return menuItems.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than any menu data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        View vi = v;

        System.out.println("In View");

        try {
            ViewHolder holder;
            // A recycled view already carries its holder, so findViewById runs only when a row is
            // first inflated.
            if (vi != null) {
                holder = (ViewHolder) vi.getTag();
            } else {
                holder = new ViewHolder();
                vi = inflater.inflate(R.layout.menu_drawer, null, false);

                holder.txtMenu = (TextView) vi.findViewById(R.id.txtMenu);
                holder.imgMenu = (ImageView) vi.findViewById(R.id.imgMenu);


                vi.setTag(holder);
            }

            holder.txtMenu.setText(menuItems[i]);
            // With more labels than the seven icons, e.g. i = 7, the text is set, imgId[7] throws,
            // and the catch prints the error and returns the row without an icon.
            holder.imgMenu.setImageResource(imgId[i]);



        } catch (Exception e) {

            System.out.println("Errors in View (Item List Adapter):- " + e);
        }
        return vi;
    }

}
