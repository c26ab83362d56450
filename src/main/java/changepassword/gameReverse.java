/*
 * Opens a 200 by 200 window showing a vertical Box of four centred labels: one reads Above and
 * three read Below.
 */
package changepassword;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class gameReverse {
	private static Font font = new Font("Times New Roman", Font.BOLD,
			20);
	private static AffineTransform afftransform = new AffineTransform();
	/**
	 * The render context uses an identity transform, with antialiasing and fractional metrics both
	 * turned on.
	 */
	private static FontRenderContext frc = new FontRenderContext(
			afftransform, true, true);

	public static void main(String[] args) {

		JFrame frame = new JFrame("gameReverse");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel p = new JPanel();
		JPanel p1 = new JPanel();

		p.setLayout(new FlowLayout());

		Box box = Box.createVerticalBox();
		JLabel above = new JLabel("Above");
		// CENTER_ALIGNMENT centres each label in the vertical box. All four labels share the
		// value, so the column lines up on a common axis.
		above.setAlignmentX(Component.CENTER_ALIGNMENT);
		box.add(above);

		JLabel below = new JLabel("Below");
		below.setAlignmentX(Component.CENTER_ALIGNMENT);
		box.add(below);

		JLabel below1 = new JLabel("Below");
		below1.setAlignmentX(Component.CENTER_ALIGNMENT);
		box.add(below1);

		JLabel below2 = new JLabel("Below");
		below2.setAlignmentX(Component.CENTER_ALIGNMENT);
		box.add(below2);

		p.add(box);
		// A Swing component has only one parent, so adding the box to p1 takes it out of p.
		p1.add(box);
		frame.setContentPane(p);
		// This second call replaces p, so p1, which now holds the box, is the content pane that is
		// shown.
		frame.setContentPane(p1);

		frame.setSize(200, 200);// 窗口大小为200*200
		frame.setVisible(true);

	}
}
