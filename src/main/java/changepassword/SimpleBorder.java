/*
 * Shows a 400 by 400 window with a panel in each of the five BorderLayout regions. Each panel has
 * a different Swing border: rounded red line, lowered bevel, raised etch, blue matte and raised
 * bevel. main builds and shows the frame on the event dispatch thread.
 */
package changepassword;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

/**
 * 边饰
 * 
 */
public class SimpleBorder extends JFrame {

    public SimpleBorder() {

	initializeUI();
    }

    private void initializeUI() {

	setSize(400, 400);// 窗口大小为400*400
	setDefaultCloseOperation(EXIT_ON_CLOSE);
	// The 15-pixel horizontal and vertical gaps keep the panels apart, so each border stays
	// visible.
	setLayout(new BorderLayout(15, 15));//BorderLayout的规定，容器摆放构件方位
	
	// North
	JPanel top = new JPanel();
	top.setBorder(new LineBorder(Color.RED, 1, true));	
	// 装饰JPanel,边饰
	for (int i = 0; i < 15; i++) {
	    // Fifteen labels give the north panel content and height. The other panels are empty, so
	    // their size comes only from the layout and their border insets.
	    top.add(new JLabel("dkjdfkdfjdfkdfkdfdk")); 	// 往JPanel里放砖
	}

	// South
	JPanel bottom = new JPanel();
	bottom.setBorder(new BevelBorder(BevelBorder.LOWERED));

	// West
	JPanel left = new JPanel();
	left.setBorder(new EtchedBorder(EtchedBorder.RAISED));

	// East
	JPanel right = new JPanel();
	right.setBorder(new MatteBorder(5, 5, 5, 5, Color.blue));

	// Center
	JPanel center = new JPanel();
	center.setBorder(new BevelBorder(BevelBorder.RAISED));

	add(top, BorderLayout.NORTH);
	add(bottom, BorderLayout.SOUTH);
	add(left, BorderLayout.WEST);
	add(right, BorderLayout.EAST);
	add(center, BorderLayout.CENTER);

    }

    public static void main(String[] args) {
	SwingUtilities.invokeLater(new Runnable() {

	    @Override
	    public void run() {
		SimpleBorder spe = new SimpleBorder();
		spe.setVisible(true);
	    }

	});

    }

}
