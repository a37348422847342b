/*
 * Shows a list of TypefaceModel entries as rows of text plus image, using the
 * spinner_text_and_image layout for each row. The constructor keeps the list and an inflater.
 * getCount and getItem read that list directly, and getView fills a row with the entry's string
 * value and loads its image path through Picasso.
 */
package com.pelmerex.se123paystubs.controller.create_paystub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.TypefaceModel;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpanTypefaceAdapter extends ArrayAdapter<TypefaceModel> {

    private ArrayList<TypefaceModel> typefaceList;
    private LayoutInflater inflater;

    public SpanTypefaceAdapter(@NonNull Context context, ArrayList<TypefaceModel> typefaceList) {
        super(context, R.layout.spinner_text_and_image, typefaceList);
        this.typefaceList = typefaceList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount(){
        return typefaceList.size();
    }

    public TypefaceModel getItem(int position){
        return typefaceList.get(position);
    }

    /**
     * Reuses convertView when the list hands one back, and inflates a new row only when it is
     * null. Inflating with attachToRoot false leaves adding the row to the parent view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_text_and_image, parent,false);
        }

        // Spinner Category Image View
        ImageView spinnerImg = convertView.findViewById(R.id.spinner_img);

        SpanTextView spinnerName = convertView.findViewById(R.id.spinner_name);
        spinnerName.setText(typefaceList.get(position).getStringValue());

        //Image
        Picasso.get().load(typefaceList.get(position).getImagePath()).into(spinnerImg);

        return convertView;
    }
}
