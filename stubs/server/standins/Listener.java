// Starts the server stand-ins for a test run (surefire's JUnit listener), before any test or sandbox.
package standins;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class Listener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandIns.start();
    }

    @Override
    public void testRunFinished(Result result) {
        StandIns.stop();
    }
}
