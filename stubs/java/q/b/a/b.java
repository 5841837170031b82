// Stand-in for an unidentified debug crash-handler library's setup (minified q.b.a.b): holds the application
package q.b.a;

import android.app.Application;

public class b {
    final Application application;

    public b(Application application) {
        this.application = application;
    }
}
