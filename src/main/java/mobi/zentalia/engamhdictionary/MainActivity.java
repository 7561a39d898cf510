/*
 * Shows the English lookup in the frame on every onCreate. The menu either swaps a fragment into
 * that frame or starts a separate list or about activity on top. The swapped fragments are not put
 * on a back stack, so Back leaves the activity rather than returning to an earlier fragment. Exit
 * only finishes this activity.
 */
package mobi.zentalia.engamhdictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * The launcher: opens on the English lookup in R.id.frame. Its menu swaps the lookup and the word
 * book in that frame, opens the list screens and About, or closes the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A new fragment replaces anything in the frame, including one the system restored.
        showFragment(new ContentFragmentEn());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true is what makes the inflated drawer menu appear.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home and word-book items stay inside this activity; every other item except exit
        // opens a new screen.
        if (id == R.id.drawer_home) {
            showFragment(new ContentFragmentEn());
        } else if (id == R.id.drawer_word_book) {
            showFragment(new ContentFragmentGirdIndex());
        } else if (id == R.id.drawer_verb) {
            startActivity(new Intent(this, ActivityListVerb.class));
        } else if (id == R.id.drawer_sentence) {
            startActivity(new Intent(this, ActivitySentenceList.class));
        } else if (id == R.id.drawer_search_history) {
            startActivity(new Intent(this, ActivityHistory.class));
        } else if (id == R.id.drawer_bookmark) {
            startActivity(new Intent(this, ActivityBookmark.class));
        } else if (id == R.id.drawer_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.drawer_exit) {
            // Finishes only this activity, not the activities it started.
            finish();
        } else {
            // Unknown ids return the framework's answer instead of falling through to the true
            // below.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whichever fragment is in the frame, so exactly one lookup shows at a
        // time.
        transaction.replace(R.id.frame, fragment);
        // The commit is scheduled, not applied at once, so the new fragment's views exist only
        // after the main looper runs it.
        transaction.commit();
    }
}
