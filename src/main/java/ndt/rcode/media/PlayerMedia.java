package ndt.rcode.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import ndt.rcode.io.IOUtils;

public final class PlayerMedia {

    private MediaPlayer player;
    private String path;

    public PlayerMedia(String path) throws IOException {
        player = new MediaPlayer();
        this.path=path;
        if(path.startsWith("http://")){
          player.setDataSource(path);
        }else{
          AssetFileDescriptor descriptor =
            IOUtils.getAssetManager().openFd(path.substring(1));
          player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
          // The descriptor is closed only after setDataSource has taken its file descriptor, start
          // offset and length.
          descriptor.close();
        }
        player.prepare();
    }

    public String getPath() {
        return path;
    }

    public PlayerMedia clonePlayer(){
        try {
            return new PlayerMedia(path);
        } catch (IOException ex) {
            return null;
        }
    }

    public void pause(){
        try{
            player.pause();
        }catch(Exception e){
        }
    }

    public void setLooping(boolean b){
        player.setLooping(b);
    }

    public void setVolume(float left, float right){
        player.setVolume(left, right);
    }

    public void start(){
        try{
            player.start();
        }catch(Exception e){
        }
    }

    public void stop(){
        try{
            player.stop();
        }catch(Exception e){
        }
    }

    public void setMute(boolean mute) {
    }

    /**
     * Frees the native player; it plays no more after this.
     */
    public void release(){
        player.release();
    }
   

}
