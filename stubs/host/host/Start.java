// The start command's host: Robolectric stands in for an Android device. It starts the stand-in
// server, points the app at it, launches the launcher activity that the manifest names, draws its
// first screen to target/start.png and prints the text that the screen shows.
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stub.server.StandInServer;

public class Start {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandInServer server = new StandInServer();
        server.start(0);
        System.setProperty("building.server", server.baseUrl());
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
