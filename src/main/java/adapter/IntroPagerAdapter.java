/*
 * Supplies a ViewPager with one page per drawable in images. The pager asks getCount for the page
 * total, calls instantiateItem to build and attach a page, matches the returned key through
 * isViewFromObject, and calls destroyItem to detach that page again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valriria.file.video.photo.recovery.R;

/**
 * The three intro slides: one image per page. The titles, texts and dots are drawn by
 * IntroScreenActivity, which expects exactly these three pages.
 */
public class IntroPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * The page order follows this array, so position 0 shows intro_1.
     */
    int[] images = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

    public IntroPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a key matches its page by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing false leaves attaching to the single addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_intro, container, false);
        ImageView image = view.findViewById(R.id.img_intro);
        image.setImageResource(images[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
