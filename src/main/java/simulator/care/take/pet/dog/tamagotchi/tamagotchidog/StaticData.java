/*
 * Holds the static image resource tables for the dog, one array per pose or action. Each of the
 * nine pose arrays has four entries ordered small, medium, big, old, so a stage index from 0 to 3
 * picks the picture for the current growth stage. The clean array is the only exception, with two
 * frames.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

public class StaticData
{
    /**
     * Read by SelectCharacterActivity, which maps levels 0 and 1 to index 0 and levels 2 to 4 to
     * indexes 1 to 3.
     */
    static Integer[] dogPicturesStand =
    {
            R.drawable.small_stand,
            R.drawable.medium_stand,
            R.drawable.big_stand,
            R.drawable.old_stand
    };

    static Integer[] dogPicturesSit =
    {
            R.drawable.small_sit,
            R.drawable.medium_sit,
            R.drawable.big_sit,
            R.drawable.old_sit
    };

    static Integer[] dogPicturesSleep =
    {
            R.drawable.small_sleep,
            R.drawable.medium_sleep,
            R.drawable.big_sleep,
            R.drawable.old_sleep
    };

    static Integer[] dogPicturesLay =
    {
            R.drawable.small_lay,
            R.drawable.medium_lay,
            R.drawable.big_lay,
            R.drawable.old_lay
    };

    static Integer[] dogPicturesFeedAfter =
    {
            R.drawable.small_feed_after,
            R.drawable.medium_feed_after,
            R.drawable.big_feed_after,
            R.drawable.old_feed_after
    };

    static Integer[] dogPicturesFeedBefore =
    {
            R.drawable.small_feed_before,
            R.drawable.medium_feed_before,
            R.drawable.big_feed_before,
            R.drawable.old_feed_before
    };

    static Integer[] dogPicturesPlay =
    {
            R.drawable.small_play,
            R.drawable.medium_splay,
            R.drawable.big_splay,
            R.drawable.old_play
    };

    static Integer[] dogPicturesVet =
    {
            R.drawable.small_vet,
            R.drawable.medium_vet,
            R.drawable.big_vet,
            R.drawable.old_vet
    };

    static Integer[] dogPicturesWalk =
    {
            R.drawable.small_walk,
            R.drawable.medium_walk,
            R.drawable.big_walk,
            R.drawable.old_walk
    };

    /**
     * Holds just two small frames, so any index above 1 is out of range.
     */
    static Integer[] dogPicturesClean =
    {
            R.drawable.small_clean_1,
            R.drawable.small_clean_2
    };
}
