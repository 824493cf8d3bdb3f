package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

/**
 * A row of tiles; a tap crops the picture to the shape (type 1), blends the texture over it
 * (type 2) or lays the border over it (type 3).
 */
public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Drawable[] items;
    public final int type;

    public CropAdapter(Context context, Drawable[] items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Square tiles as high as the list
        ImageView view = new ImageView(this.context);
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageDrawable(this.items[position]);
        // The listener is set again on every bind, so a recycled tile acts for its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A copy of the tile's drawable, so the tile keeps its own bounds and alpha
                Drawable drawable = CropAdapter.this.items[position].getConstantState().newDrawable();
                // This cast holds only while the context is the editor.
                Bird_ActivityEditor editor = (Bird_ActivityEditor) CropAdapter.this.context;
                // Any type other than 1, 2 or 3 makes the tap do nothing.
                if (CropAdapter.this.type == 1) {
                    ImageView image = editor.findViewById(R.id.img);
                    // The picture view must hold a BitmapDrawable, or this cast fails.
                    Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
                    // ARGB_8888 keeps an alpha channel, so the area outside the shape stays
                    // transparent.
                    Bitmap cropped = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cropped);
                    // The shape is stretched to the picture's full size, whatever its own
                    // proportions.
                    drawable.setBounds(0, 0, picture.getWidth(), picture.getHeight());
                    drawable.draw(canvas);
                    // The picture is kept only where the shape is drawn
                    Paint paint = new Paint();
                    // SRC_IN keeps each picture pixel with the shape's alpha there, so where the
                    // shape is clear the result stays clear.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(picture, 0, 0, paint);
                    // The cropped bitmap replaces the picture, so a second crop works on the
                    // already cropped one.
                    image.setImageBitmap(cropped);
                } else if (CropAdapter.this.type == 2) {
                    editor.blenderView.setImageDrawable(drawable);
                } else if (CropAdapter.this.type == 3) {
                    // Over the picture and texture, under the stickers
                    editor.stickerView.setBackground(drawable);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }
}
