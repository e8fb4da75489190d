/*
 * Builds a PZ360Director for a numeric mode: mode 1 moves both eye and look point to x = -2, and
 * any other value gets the builder's defaults.
 */
package cn.melroto.vrlib;

public class PZ360DirectorFactory
{
    public static PZ360Director createDirector(int mode)
    {
        PZ360Director director;
        switch (mode)
        {
            default:
                director = PZ360Director.builder().build();
                break;
            case 1: // eye and look shifted on the x axis

                director = PZ360Director.builder()
                        .setEyeX(-2)
                        .setLookX(-2)
                        .build();

                break;

        }
        return director;
    }
}
