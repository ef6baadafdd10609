// Stand-in for the Minecraft launcher and window (the game is not served here): a Swing window at
// GUI scale 2 that ticks the stand-in game 20 times a second and shows the frame it draws.
// Started with the loader stand-in as java agent; the working directory is the run directory.
package net.minecraft.standin;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class Main extends JPanel {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final int SCALE = 2;

    private final BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
    private final class_332 context = new class_332(frame);
    private final class_310 client = new class_310(new File("").getAbsoluteFile(), WIDTH, HEIGHT);
    private int mouseX;
    private int mouseY;

    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            Main game = new Main();
            JFrame window = new JFrame("Minecraft (stand-in) with Custom Button");
            window.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            window.add(game);
            window.pack();
            window.setResizable(false);
            window.setVisible(true);
            game.requestFocusInWindow();
            // There is one render per tick here, while the game draws frames apart from its 20
            // ticks a second.
            new Timer(50, event -> game.tick()).start();
        });
    }

    private Main() {
        setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));
        setFocusable(true);
        setFocusTraversalKeysEnabled(false);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_F2) {
                    saveScreenshot();
                } else if (glfwKey(event) > 0) {
                    client.keyPressed(glfwKey(event));
                }
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                moveMouse(event);
                client.mouseClicked(mouseX, mouseY);
            }

            @Override
            public void mouseDragged(MouseEvent event) {
                int lastX = mouseX;
                int lastY = mouseY;
                moveMouse(event);
                client.mouseDragged(mouseX, mouseY, mouseX - lastX, mouseY - lastY);
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                client.mouseReleased();
            }

            @Override
            public void mouseMoved(MouseEvent event) {
                moveMouse(event);
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent event) {
                client.mouseScrolled(-event.getPreciseWheelRotation());
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(mouse);
    }

    private void moveMouse(MouseEvent event) {
        mouseX = event.getX() / SCALE;
        mouseY = event.getY() / SCALE;
    }

    /** Letters, digits and space keep their code; Esc and the function keys get GLFW's. */
    private static int glfwKey(KeyEvent event) {
        int code = event.getKeyCode();
        if (code == KeyEvent.VK_ESCAPE) {
            return class_310.KEY_ESCAPE;
        }
        if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) {
            return 290 + code - KeyEvent.VK_F1;
        }
        // Space, digits and letters have the same codes in AWT and GLFW; every other key is
        // dropped here, though the game receives all keys.
        boolean plain = code == KeyEvent.VK_SPACE || (code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9) || (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z);
        return plain ? code : -1;
    }

    private void tick() {
        client.tick();
        client.render(context, mouseX, mouseY);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        graphics.drawImage(frame, 0, 0, WIDTH * SCALE, HEIGHT * SCALE, null);
    }

    private void saveScreenshot() {
        BufferedImage image = new BufferedImage(WIDTH * SCALE, HEIGHT * SCALE, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawImage(frame, 0, 0, WIDTH * SCALE, HEIGHT * SCALE, null);
        File directory = new File(client.field_1697, "screenshots");
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(directory, name + ".png");
        // A clash gets _1 first here, where the game's first duplicate name ends in _2.
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, name + "_" + i + ".png");
        }
        try {
            directory.mkdirs();
            ImageIO.write(image, "png", file);
            // Printed to standard output; the game shows this message in chat.
            System.out.println("Saved screenshot as " + file.getName());
        } catch (IOException e) {
            System.out.println("Couldn't save screenshot: " + e);
        }
    }
}
