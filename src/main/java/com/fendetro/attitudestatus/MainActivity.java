/*
 * Shows status lines from a bundled SQLite database, grouped by category. Choosing a category on
 * the spinner fills the list with that category's statuses, and tapping a list row makes that row
 * the current status and sets the favourite checkbox from the database. The copy, share and
 * favourite buttons then act on the fields `category` and `status`, which these listeners share.
 * The database is copied in and opened in `onCreate` and closed in `onDestroy`.
 */
package com.fendetro.attitudestatus;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendetro.attitudestatus.classes.AdManager;
import com.fendetro.attitudestatus.classes.Utils;
import com.fendetro.attitudestatus.database.DataBaseHelper;

import java.io.IOException;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    DataBaseHelper dataBaseHelper;
    ListView list;
    CheckBox favourite;
    String category;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dataBaseHelper = new DataBaseHelper(this);
        try {
            dataBaseHelper.createDatabase();
        } catch (IOException e) {
            // Wrapping the IOException in an Error stops the activity, since none of its screens
            // can work without the database.
            throw new Error(e);
        }
        dataBaseHelper.openDatabase();
        AdManager.createAd(this);

        ((Spinner) findViewById(R.id.category)).setOnItemSelectedListener(this);
        list = findViewById(R.id.list);
        // Tapping a row reads that row's favourite state from the database, so the checkbox
        // matches that status and not the one tapped before.
        list.setOnItemClickListener((parent, view, position, id) -> {
            status = (String) parent.getItemAtPosition(position);
            favourite.setChecked(dataBaseHelper.isFavourite(status));
            Utils.onClickText(this);
        });
        favourite = findViewById(R.id.favourite);
        favourite.setOnClickListener(this);
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        category = (String) parent.getItemAtPosition(position);
        // Clearing the status keeps the buttons from acting on a row from the previous category
        // until a new row is tapped.
        status = null;
        favourite.setChecked(false);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                dataBaseHelper.getMsg(category)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /* Copy, share and favourite act on the selected status only. */
    @Override
    public void onClick(View v) {
        // A favourite click with nothing selected has already toggled the checkbox, so unchecking
        // it undoes the toggle, while copy and share do nothing.
        if (status == null) {
            favourite.setChecked(false);
        } else if (v.getId() == R.id.copy) {
            getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(category, status));
            Utils.onClickCopy(this);
        } else if (v.getId() == R.id.share) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, status);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
            Utils.onClickShare(this);
        } else if (favourite.isChecked()) {
            dataBaseHelper.insertToFavourite(category, status);
        } else {
            // Removal is keyed by the status text alone, so the category is not needed here.
            dataBaseHelper.removeFromFavourite(status);
        }
    }

    @Override
    protected void onDestroy() {
        dataBaseHelper.closeDataBase();
        super.onDestroy();
    }
}
