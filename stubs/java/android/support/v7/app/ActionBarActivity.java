/*
 * Stand-in for the support library's ActionBarActivity, which support 28.0.0 (the version the app builds
 * against) no longer holds; it was the earlier name of AppCompatActivity.
 */
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
