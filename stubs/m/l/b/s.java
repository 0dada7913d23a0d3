// Stands for the activity base under its shrunken name: an AppCompatActivity.
package m.l.b;

import androidx.appcompat.app.AppCompatActivity;

public class s extends AppCompatActivity {
    public f0 p() {
        return new f0(getSupportFragmentManager());
    }
}
