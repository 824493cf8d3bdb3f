/*
 * Bottom editing panel for text stickers, hosted only by Bird_ActivityEditor, which every handler
 * casts getActivity() to. onCreateView binds the views, loads fonts for the font grid, fills the
 * palette row, hooks a listener object to each seekbar and copies the "text" argument into the
 * input field. onClick opens and closes the panels: the colour, background, shadow and border
 * buttons share _ll_color and differ only by which seekbar they show and the currentAction string
 * they store on the activity. Typing and the align button write directly into the activity's
 * selected StickerText and redraw stickerView.
 */
package app.editor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.Customview.DottedSeekbar;
import com.fotorus.photo.editor.makeup.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.editor.adapter.ColorAdapter;
import app.editor.adapter.FontAdapter;
import app.collage.ui.EffectDrawables;
import app.sticker.StickerText;

public class TextEditorFragment extends Fragment implements View.OnClickListener, TextWatcher {
    public AutoCompleteTextView _et_text;
    public RecyclerView _rv_font_lst;
    public RecyclerView _rv_color_lst;
    public ColorSeekBar _csb_color;
    /**
     * Opacity bar, made visible only by the text colour and background buttons; onClick hides it
     * again on every press.
     */
    public SeekBar _sb_opecity;
    /**
     * Shown only for the border button.
     */
    public SeekBar _sb_boder;
    public SeekBar _sb_size;
    public SeekBar _sb_space;
    /**
     * Shadow bar with dot marks; shown only for the shadow button.
     */
    public DottedSeekbar _sb_shadow;
    public RelativeLayout _rl_add_txt_view;
    public LinearLayout _ll_addTxt;
    public ImageView _iv_down;
    /**
     * Shared colour panel for the text colour, background, shadow and border buttons.
     */
    public LinearLayout _ll_color;
    public LinearLayout _ll_txt_style;
    public LinearLayout _ll_txt_align;
    public LinearLayout _ll_txt_color;
    public LinearLayout _ll_txt_bg;
    public LinearLayout _ll_txt_shadow;
    public LinearLayout _ll_boder;
    /**
     * Font paths from EffectDrawables, filled in onCreateView and handed to the font grid adapter.
     */
    public String[] _st_font_path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view is looked up in the inflated layout; an id missing from it leaves its field
        // null and the listener setup below fails.
        View view = inflater.inflate(R.layout.fragmenttexteditor, container, false);
        _ll_txt_color = (LinearLayout) view.findViewById(R.id.llTextColor);
        _ll_txt_style = (LinearLayout) view.findViewById(R.id.llTextstyle);
        _ll_txt_align = (LinearLayout) view.findViewById(R.id.llTextalign);
        _ll_txt_shadow = (LinearLayout) view.findViewById(R.id.llTextshadow);
        _ll_txt_bg = (LinearLayout) view.findViewById(R.id.llTextbackground);
        _ll_boder = (LinearLayout) view.findViewById(R.id.llborder);
        _ll_addTxt = (LinearLayout) view.findViewById(R.id.llAddText);
        _ll_color = (LinearLayout) view.findViewById(R.id.Llcolor);
        _rv_font_lst = (RecyclerView) view.findViewById(R.id.RvFontlist);
        _rl_add_txt_view = (RelativeLayout) view.findViewById(R.id.Cardtext);
        _et_text = (AutoCompleteTextView) view.findViewById(R.id.edttext);
        _rv_color_lst = (RecyclerView) view.findViewById(R.id.Rvcolorlist);
        _sb_opecity = (SeekBar) view.findViewById(R.id.seekBarColorPicker);
        _sb_shadow = (DottedSeekbar) view.findViewById(R.id.seekBarshadowcolor);
        _sb_boder = (SeekBar) view.findViewById(R.id.borderSeekbar);
        _sb_size = (SeekBar) view.findViewById(R.id.seekbartextsize);
        _sb_space = (SeekBar) view.findViewById(R.id.seekbartextspace);
        _iv_down = (ImageView) view.findViewById(R.id.imgdown);
        _csb_color = (ColorSeekBar) view.findViewById(R.id.seekBarstickercolor);
        // Fonts must be loaded here, before the FontAdapter below is built with this array.
        this._st_font_path = EffectDrawables.getInstance().loadFonts(getActivity());

        this._iv_down.setOnClickListener(this);
        this._ll_txt_color.setOnClickListener(this);
        this._ll_txt_style.setOnClickListener(this);
        this._ll_txt_align.setOnClickListener(this);
        this._ll_txt_shadow.setOnClickListener(this);
        this._ll_txt_bg.setOnClickListener(this);
        this._ll_addTxt.setOnClickListener(this);
        this._ll_boder.setOnClickListener(this);

        this._sb_shadow.setDots(new int[]{9, 19, 29});
        this._sb_shadow.setDotsDrawable(R.drawable.seekbar_line);

        this._sb_space.setOnSeekBarChangeListener(new LetterSpaceListener(this));
        this._sb_size.setOnSeekBarChangeListener(new TextSizeListener(this));
        this._sb_shadow.setOnSeekBarChangeListener(new ShadowOffsetListener(this));
        this._sb_boder.setOnSeekBarChangeListener(new BorderListener(this));
        this._sb_opecity.setOnSeekBarChangeListener(new AlphaListener(this));
        this._csb_color.setOnColorChangeListener(new ColorPickListener(this));

        // Fonts show four per row; the adapter is given the sample string "Abc" along with the
        // paths.
        this._rv_font_lst.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this._rv_font_lst.setHasFixedSize(true);
        this._rv_font_lst.setAdapter(new FontAdapter(getActivity(), this._st_font_path, "Abc"));
        this._rv_color_lst.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this._rv_color_lst.setHasFixedSize(true);
        this._rv_color_lst.setAdapter(new ColorAdapter(getActivity(), EffectDrawables.paletteColors));
        // The argument bundle must exist or this throws. Text is set before the watcher is
        // attached, so filling the field does not call onTextChanged and overwrite the selected
        // sticker.
        this._et_text.setText(getArguments().getString("text"));
        this._et_text.addTextChangedListener(this);
        this._et_text.setFocusable(true);
        // The add-text view starts open, but its down arrow stays hidden until a later
        // showWithAnimation finishes.
        this._rl_add_txt_view.setVisibility(View.VISIBLE);
        this._iv_down.setVisibility(View.GONE);
        return view;
    }


    /**
     * Combines alpha i (0 to 255 for Color.argb) with the RGB of the activity's borderColor and
     * passes it with currentAction to applyStickerColor. Example: i = 128 with borderColor
     * 0xFFFF0000 gives 0x80FF0000.
     */
    public void applyTextColor(int i) {
        ((Bird_ActivityEditor)getActivity()).applyStickerColor(Color.argb(i ,
                Color.red(((Bird_ActivityEditor)getActivity()).borderColor),
                Color.green(((Bird_ActivityEditor)getActivity()).borderColor),
                Color.blue(((Bird_ActivityEditor)getActivity()).borderColor)
        ),((Bird_ActivityEditor)getActivity()).currentAction);
    }

    /**
     * The arrow hides at once, but the view stays VISIBLE until the slide-down ends, so visibility
     * checks in onClick still see it as open during the animation.
     */
    public void hideWithAnimation(final View view) {
        this._iv_down.setVisibility(View.GONE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The view is made visible before the slide-up starts, otherwise the animation would not be
     * seen. The down arrow shows once the panel is up, so the person can close it.
     */
    public void showWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _iv_down.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every press first hides all three option seekbars, so at most the one belonging to the
     * pressed button is visible afterwards.
     */
    @Override
    public void onClick(View view) {
        _sb_opecity.setVisibility(View.GONE);
        _sb_shadow.setVisibility(View.GONE);
        _sb_boder.setVisibility(View.GONE);

        // For the four colour buttons an open panel is removed without animation, so their case
        // below finds it GONE and slides it up again: pressing one while the panel is open
        // switches its target instead of closing it. Any other button slides the panel away.
        if (view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder) {
            if (this._ll_color.getVisibility() == View.VISIBLE) {
                this._ll_color.setVisibility(View.GONE);
            }
        } else if (this._ll_color.getVisibility() == View.VISIBLE) {
            hideWithAnimation(this._ll_color);
        }
        // The font grid and add-text view are slid away on every press; since they stay VISIBLE
        // until the animation ends, their own buttons below still see them open and hide them
        // again, which acts as a toggle.
        if (this._rv_font_lst.getVisibility() == View.VISIBLE) {
            hideWithAnimation(this._rv_font_lst);
        }
        if (this._rl_add_txt_view.getVisibility() == View.VISIBLE) {
            hideWithAnimation(this._rl_add_txt_view);
        }
        switch (view.getId()) {
            case R.id.imgdown:
                // A failure to get or use the input method service is only logged.
                try {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this._et_text.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting GONE here cuts off the slide-down animations started above, closing
                // every panel at once.
                if (this._ll_color.getVisibility() == View.VISIBLE || this._rv_font_lst.getVisibility() == View.VISIBLE || this._rl_add_txt_view.getVisibility() == View.VISIBLE) {
                    this._ll_color.setVisibility(View.GONE);
                    this._rv_font_lst.setVisibility(View.GONE);
                    this._rl_add_txt_view.setVisibility(View.GONE);
                    return;
                }
                return;

            case R.id.llAddText:
                this._et_text.setFocusable(true);
                if (this._rl_add_txt_view.getVisibility() != View.VISIBLE) {
                    // Slides up only when closed; if the reset above already started it sliding
                    // down, it still counts as VISIBLE and is hidden again.
                    showWithAnimation(this._rl_add_txt_view);
                    return;
                } else {
                    hideWithAnimation(this._rl_add_txt_view);
                    return;
                }
            case R.id.llTextColor:
                this._sb_opecity.setVisibility(View.VISIBLE);

                if (this._ll_color.getVisibility() != View.VISIBLE) {
                    showWithAnimation(this._ll_color);
                } else {
                    hideWithAnimation(this._ll_color);
                }
                ((Bird_ActivityEditor)getActivity()).currentAction="T_color";
                return;

            case R.id.llTextalign: {
                // Steps the selected text sticker through the alignment states
                Bird_ActivityEditor editor = (Bird_ActivityEditor) getActivity();
                try {
                    if (editor.stickerView.getCurrentSticker() == null) {
                        editor.onNoStickerSelected();
                    } else {
                        // Cycles 0 → 1 → 2 → 0: centre, then opposite, then back to normal; each step
                        // resizes and redraws. The cast to StickerText can fail, and that exception is
                        // caught below.
                        int state = editor.alignmentState;
                        // A state outside 0 to 2 matches no branch, so the sticker is left
                        // unchanged.
                        if (state == 0) {
                            editor.alignmentState = 1;
                            StickerText currentSticker = (StickerText) editor.stickerView.getCurrentSticker();
                            currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            currentSticker.resizeText();
                            editor.stickerView.invalidate();
                        } else if (state == 1) {
                            editor.alignmentState = 2;
                            ((StickerText) editor.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            ((StickerText) editor.stickerView.getCurrentSticker()).resizeText();
                            editor.stickerView.invalidate();
                        } else if (state == 2) {
                            editor.alignmentState = 0;
                            ((StickerText) editor.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_NORMAL;
                            ((StickerText) editor.stickerView.getCurrentSticker()).resizeText();
                            editor.stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case R.id.llTextbackground:
                this._sb_opecity.setVisibility(View.VISIBLE);
                if (this._ll_color.getVisibility() != View.VISIBLE) {
                    showWithAnimation(this._ll_color);
                } else {
                    hideWithAnimation(this._ll_color);
                }
                ((Bird_ActivityEditor)getActivity()).currentAction="T_bgcolor";
                return;
            // Same as the colour buttons, but the dotted shadow bar replaces the opacity bar.
            case R.id.llTextshadow:
                this._sb_shadow.setVisibility(View.VISIBLE);
                if (this._ll_color.getVisibility() != View.VISIBLE) {
                    showWithAnimation(this._ll_color);
                } else {
                    hideWithAnimation(this._ll_color);
                }
                ((Bird_ActivityEditor)getActivity()).currentAction="T_shadowcolor";
                return;
            // The font grid toggles without touching currentAction.
            case R.id.llTextstyle:
                if (this._rv_font_lst.getVisibility() != View.VISIBLE) {
                    showWithAnimation(this._rv_font_lst);
                    return;
                } else {
                    hideWithAnimation(this._rv_font_lst);
                    return;
                }
            case R.id.llborder:
                // The border bar is shown alongside the shared colour panel.
                this._sb_boder.setVisibility(View.VISIBLE);
                if (this._ll_color.getVisibility() != View.VISIBLE) {
                    showWithAnimation(this._ll_color);
                } else {
                    hideWithAnimation(this._ll_color);
                }
                ((Bird_ActivityEditor)getActivity()).currentAction="T_bcolor";
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Runs on each edit of the field and copies the whole current text into the selected sticker,
     * then resizes and redraws it. A selected sticker that is not a StickerText is ignored; with
     * none selected the activity's onNoStickerSelected is called instead. Errors are only logged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Bird_ActivityEditor editor = (Bird_ActivityEditor) getActivity();
        String text = charSequence.toString();
        try {
            if (editor.stickerView.getCurrentSticker() == null) {
                editor.onNoStickerSelected();
            } else if (editor.stickerView.getCurrentSticker() instanceof StickerText) {
                StickerText currentSticker = (StickerText) editor.stickerView.getCurrentSticker();
                currentSticker.text = String.valueOf(text);
                currentSticker.resizeText();
                editor.stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
