/* Stand-in for CacheManager of Toro: keys under which the container keeps each item's playback info. */
package im.ene.toro;

public interface CacheManager {

    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);
}
