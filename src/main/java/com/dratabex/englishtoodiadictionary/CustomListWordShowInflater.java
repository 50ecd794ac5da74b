/*
 * Shows favourite or history words from a cursor whose column 0 is the id, column 1 the word and
 * column 2 the encrypted meaning. getView moves the single cursor to each position and decrypts
 * the meaning with the stored "KEY" preference. It wires a tap to open MeaningOfWord, and a delete
 * icon that clears the flag in the database and swaps in a freshly queried cursor.
 * Constant.flagCount chooses the table: 1 means favourites, anything else means history. mCursor
 * is left package-visible so the owning fragment can close whichever cursor is current when its
 * view is destroyed.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratabex.englishtoodiadictionary.db.DBHelper;

public class CustomListWordShowInflater extends BaseAdapter {

    private LayoutInflater inflater = null;
    Context context;
    Cursor mCursor;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    private String key = "";
    public CustomListWordShowInflater(Context context,Cursor mCursor) {
        this.context= context;
        this.mCursor = mCursor;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // The count always comes from the current cursor. After a delete replaces mCursor,
        // notifyDataSetChanged makes the list ask again and get the new count.
        return mCursor.getCount();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId just return the position. Row data is read from the cursor inside
        // getView.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

       try {

           // A recycled view already carries its ViewHolder as its tag, so findViewById runs only
           // for newly inflated rows.
           if (view != null) {

               holder = (ViewHolder) view.getTag();
           } else {
               holder = new ViewHolder();
               view = inflater.inflate(R.layout.custom_list_word_inflater, null, false);
               holder.tvWord = (TextView) view.findViewById(R.id.tv_custom_list_word);
               holder.tvMean = (TextView) view.findViewById(R.id.tv_custom_list_mean);
               holder.llSetId= (LinearLayout) view.findViewById(R.id.ll_set_id);
                holder.imgDelete= (ImageView) view.findViewById(R.id.imgDeleteList);

               view.setTag(holder);
           }

           // One cursor serves every row, so it must be moved to this position before any column
           // is read.
           mCursor.moveToPosition(pos);

           Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constant.fonts);
           holder.tvMean.setTypeface(typeface);

           key = sharedpreferences.getString("KEY", "");

           holder.tvWord.setText(mCursor.getString(1).trim());
           holder.tvMean.setText(AESHelper.decrypt(mCursor.getString(2).trim(),key));
           // The id is kept on both the row and the delete icon, because the cursor will have
           // moved on by the time either is tapped.
           holder.llSetId.setTag(mCursor.getString(0).trim());
           holder.llSetId.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   String s= String.valueOf(view.getTag());
                   Intent intent= new Intent(context, MeaningOfWord.class);
                   Bundle bundle= new Bundle();
                   bundle.putString("Word",s);
                   System.out.println("Position:- "+ s);
                   intent.putExtras(bundle);
                   context.startActivity(intent);
               }
           });
           holder.imgDelete.setTag(mCursor.getString(0).trim());
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s= String.valueOf(view.getTag());
                    Log.d("Key :","In Onclick Delete : "+s);

                   // Example: in FavFragment, flagCount is 1, so deleting id "12" calls
                   // updateFavtoZero("12") and reloads the favourites. In HistoryFragment,
                   // flagCount is 2, so the else branch clears the history flag instead.
                   if(Constant.flagCount ==1) {
                       Log.d("Key :","In Fav Fragment  : "+Constant.flagCount);
                       DBHelper.getInstance().updateFavtoZero(s);
                       // The old cursor is closed before the field is replaced, so only the
                       // current cursor is left for the fragment to close.
                       mCursor.close();
                       mCursor = DBHelper.getInstance().getFavOfWords();
                       // Each branch moves to the first row to match how the fragments prepare the
                       // cursor they pass in.
                       mCursor.moveToFirst();
                       notifyDataSetChanged();

                   }else {
                       Log.d("Key :","In History Fragment  : "+Constant.flagCount);
                       DBHelper.getInstance().updateHistoryZero(s);
                       mCursor.close();
                       mCursor = DBHelper.getInstance().getHistoryOfWords();
                       mCursor.moveToFirst();
                       notifyDataSetChanged();

                   }
                }
            });

       }catch (Exception e) {
           e.printStackTrace();
           System.out.println("Exception in List View:- " +e);
       }

        return view;
    }

    /**
     * Caches the four child views of a row so that recycled rows skip the lookups.
     */
    public class ViewHolder {
        TextView tvWord;
        TextView tvMean;
        LinearLayout llSetId;
        ImageView imgDelete;

    }
}
