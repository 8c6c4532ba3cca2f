/*
 * Keeps a fixed ring of separately prepared players for one path, so the same sound can overlap;
 * each nextAudio starts the next slot in turn.
 */
package ndt.rcode.media;

import java.io.IOException;

public class PlayerMediaStack {

    private PlayerMedia[] medias;
    private int size;
    private int index=0;
    private String path;

    public PlayerMediaStack(int size, String path) throws IOException {
        this.size = size;
        this.path = path;
        medias = new PlayerMedia[size];
        PlayerMedia mainPlayer= new PlayerMedia(path);
        medias[0]=mainPlayer;
        for (int i = 1; i < size; i++) {
            medias[i]=mainPlayer.clonePlayer();
        }
    }

    public void nextAudio(){
        // index keeps growing, and the modulo maps it to a slot: with size 3, calls start slots 0,
        // 1, 2, 0, 1 and so on.
        medias[index++%size].start();
    }


}
