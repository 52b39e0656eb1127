package f;

import androidx.appcompat.app.AppCompatActivity;

/** Adapter: AppCompatActivity under its minified name. */
public class d_2 extends AppCompatActivity {
}
