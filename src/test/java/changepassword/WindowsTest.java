/*
 * Runs the main methods of two Swing window programs and checks the size and layout of the frames
 * they open. Each test finds its frame after main returns, asserts on its components, then
 * disposes it.
 */
package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WindowsTest {

    /**
     * Returns the first visible frame whose title is exactly the given one, or null if there is
     * none. Frame.getFrames also lists frames that were disposed, so the isShowing check skips
     * windows closed by earlier tests.
     */
    private static JFrame showing(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && title.equals(frame.getTitle())) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    @Test
    public void gameReverseShowsFourLabelsInAColumn() throws Exception {
        gameReverse.main(new String[0]);
        JFrame frame = showing("gameReverse");
        assertNotNull(frame);
        assertEquals(200, frame.getWidth());
        assertEquals(200, frame.getHeight());
        Box box = (Box) frame.getContentPane().getComponent(0);
        assertEquals(4, box.getComponentCount());
        for (Component label : box.getComponents()) {
            assertEquals(JLabel.class, label.getClass());
        }
        frame.dispose();
    }

    @Test
    public void simpleBorderShowsFiveBorderedPanels() throws Exception {
        SimpleBorder.main(new String[0]);
        // An empty task run with invokeAndWait returns only after every event already queued on
        // the Swing event thread has run.
        SwingUtilities.invokeAndWait(() -> { });
        SimpleBorder frame = Fixtures.lastFrame(SimpleBorder.class);
        assertNotNull(frame);
        assertEquals(400, frame.getWidth());
        Container content = frame.getContentPane();
        assertEquals(5, content.getComponentCount());
        for (Component panel : content.getComponents()) {
            assertNotNull(((JPanel) panel).getBorder());
        }
        // Fetches whichever component was added at BorderLayout.NORTH, which must be a JPanel; if
        // there is none, the next line throws NullPointerException.
        JPanel north = (JPanel) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        assertEquals(15, north.getComponentCount());
        frame.dispose();
    }
}
