/*
 * Stores key/value strings with a creation time through ActiveAndroid and serves them back until
 * they expire. The two-argument constructor stamps the current time, and _save writes only
 * non-empty values. getCache reads the row for a key, deletes it and returns null once it is older
 * than the given seconds. Any error on that path becomes null.
 */
package br.com.alsavel.vodapiclient.model;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;

/**
 * Armazena uma chave, valor e data de criação do cache.
 */
@Table(name = "Cache")
public class Cache extends Model{

    private String TAG = "Cache";

    @Column(name = "key")
    public String key;

    @Column(name = "value")
    public String value;

    /**
     * Epoch milliseconds taken when the entry is built, compared against the current time in
     * getCache.
     */
    @Column(name = "timestamp")
    public long timestamp;

    public Cache() {
        super();

    }

    public Cache(String key, String value) {
        super();
        this.key = key;
        this.value = value;
        this.timestamp = new Date().getTime();
    }

    /**
     * Returns the new row id, or 0 when the value is null or empty or when saving throws.
     */
    public Long _save(){
        if (this.value != null && !this.value.equals("")) {
            try {
                return super.save();
            } catch (Exception e) {
                Log.d(TAG, "Erro ao salvar o cache");
                e.printStackTrace();
            }
        }
        return Long.valueOf(0);
    }

    /**
     * Retorna o cache da chave, ou null se não existir. Se tiver mais de CACHE_TIME segundos,
     * é apagado e retorna null.
     */
    public Cache getCache(String unique_id, int CACHE_TIME){

        try {
            Cache mache = new Select()
                    .from(Cache.class)
                    .where("key = ?", unique_id)
                    .executeSingle();
            try {
                if(mache != null){
                    Log.d(TAG, mache.key + " mache.getTimestamp" + Long.toString(mache.timestamp));
                    long agora = new Date().getTime();
                    // Age in milliseconds: with CACHE_TIME 60, an entry 61000 ms old exceeds 60000
                    // and is deleted; at exactly 60000 it is still served.
                    if(
                        (agora - mache.timestamp) > (CACHE_TIME * 1000)
                    ){
                        Log.d(TAG, mache.key + " FORA DO CACHE");
                        try {
                            // Removes every row with this key, and a failed delete still returns
                            // null.
                            new Delete().from(Cache.class).where("key = ?", mache.key).execute();
                            Log.d(TAG, mache.key + " CACHE antigo deletado");
                        }catch (Exception e){
                            Log.e(TAG, mache.key + " Erro ao deletar o Cache");
                        }
                        return null;
                    }else{
                        Log.d(TAG, mache.key + " CACHEADO");
                        Log.d(TAG, mache.value);
                        return mache;
                    }
                }
            }catch (Exception ErroCache){
                Log.d(TAG ,"CACHE ERROR: " + ErroCache);
                return null;
            }
            // Reached only when no row matched, so this returns null.
            return mache;
        }catch (Exception e){
            return null;
        }

    }

}
