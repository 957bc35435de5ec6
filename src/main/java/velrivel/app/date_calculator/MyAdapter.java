/*
 * Renders offer rows from four parallel arrays indexed by position: a name, a description, a
 * clickable link and an image loaded into a WebView. The row count comes from the title array
 * given to the superclass, so the other arrays must be at least as long. Each getView call
 * inflates a fresh row.
 */
package velrivel.app.date_calculator;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyAdapter extends ArrayAdapter<String> {
    private final Activity context;
    String[]title;
    String[]description;
    String[]link;
    String[]img;

    TextView txtName;
    TextView txt_Url;
    WebView WebView_Img;

    public MyAdapter(Activity context, String[]title, String[]description, String[]link, String[]img) {
        super(context, R.layout.item_offer,  title);
        this.context = context;
        this.title = title;
        this.description = description;
        this.link = link;
        this.img = img;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.item_offer, null, true);
        txtName = (TextView) rowView.findViewById(R.id.txt_name);
        TextView subText =(TextView) rowView.findViewById(R.id.txtSub);
        txt_Url =(TextView) rowView.findViewById(R.id.txt_Url);
        WebView_Img=(WebView) rowView.findViewById(R.id.img_Products);


        String titleValue = title[position];
        String desValue = description[position];
        String linkValue = link[position];
        String ImgValue = img[position];

        txtName.setText(titleValue);
        subText.setText(desValue);


        //Set Link
        txt_Url.setText(Html.fromHtml("<a href="+linkValue+">"+linkValue+"</a>"));
        txt_Url.setMovementMethod(LinkMovementMethod.getInstance());


        //Show Web
        String customHtml="<html><body style=\"margin: 0; padding: 0\"><img src=\""+ImgValue+"\" height=\"100%\" width=\"100%\"></body></html>";
        WebView_Img.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);

        WebView_Img.setBackgroundColor(Color.TRANSPARENT);

        return rowView;
    }


    public boolean isEnabled(int position) {
        return true;
    }

}
