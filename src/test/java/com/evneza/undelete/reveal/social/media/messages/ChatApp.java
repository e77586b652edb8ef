package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Activity.ChatActivityHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUserActivityHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity.ChatActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUserActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity.ChatActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUserActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity.ChatActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUserActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity.ChatActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUserActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity.ChatActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUserActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Activity.ChatActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUserActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity.ChatActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUserActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity.ChatActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUserActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity.ChatActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUserActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity.ChatActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUserActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUserActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;

/**
 * The 12 messengers as the app knows them: the id its applications database stores, the title of
 * its home tab, the package it listens to, and its list, chat and block-list screens.
 */
public enum ChatApp {
    WHATSAPP("whatsapp", "WHATSAPP", "com.whatsapp", WhatsappFragment.class, ChatActivityWhatsApp.class, BlockUserActivityWhatsApp.class),
    MESSENGER("messenger", "MESSENGER", "com.facebook.orca", MessengerFragment.class, ChatActivityMessenger.class, BlockUserActivityMessenger.class),
    VIBER("viber", "VIBER", "com.viber.voip", ViberFragment.class, ChatActivityViber.class, BlockUserActivityViber.class),
    TELEGRAM("telegram", "TELEGRAM", "org.telegram.messenger", TelegramFragment.class, ChatActivityTelegram.class, BlockUserActivityTelegram.class),
    INSTAGRAM("instagram", "INSTAGRAM", "com.instagram.android", InstagramFragment.class, ChatActivityInstagram.class, BlockUserActivityInstagram.class),
    WECHAT("wechat", "WECHAT", "com.tencent.mm", WeChatFragment.class, ChatActivityWeChat.class, BlockUserActivityWeChat.class),
    KAKAOTALK("kakaotalk", "KAKAO TALK", "com.kakao.talk", KakaoTalkFragment.class, ChatActivityKakaoTalk.class, BlockUserActivityKakaoTalk.class),
    LINE("line", "LINE", "jp.naver.line.android", LineFragment.class, ChatActivityLine.class, BlockUserActivityLine.class),
    HIKE("hike", "HIKE", "com.bsb.hike", HikeFragment.class, ChatActivityHike.class, BlockUserActivityHike.class),
    VK("vk", "VK", "com.vkontakte.android", VkFragment.class, ChatActivityVk.class, BlockUserActivityVk.class),
    IMO("imo", "IMO", "com.imo.android.imoim", ImoFragment.class, ChatActivityImo.class, BlockUserActivityImo.class),
    LINKEDIN("linkedin", "LINKEDIN", "com.linkedin.android", LinkedinFragment.class, ChatActivityLinkedin.class, BlockUserActivityLinkedin.class);

    public final String id;
    public final String title;
    public final String packageName;
    public final Class<? extends Fragment> fragment;
    public final Class<? extends Activity> chat;
    public final Class<? extends Activity> blockList;

    ChatApp(String id, String title, String packageName, Class<? extends Fragment> fragment,
            Class<? extends Activity> chat, Class<? extends Activity> blockList) {
        this.id = id;
        this.title = title;
        this.packageName = packageName;
        this.fragment = fragment;
        this.chat = chat;
        this.blockList = blockList;
    }

    /** The fragment's static reference, the instance the app itself reaches. */
    public Fragment fragmentReference() throws Exception {
        return (Fragment) fragment.getField("reference").get(null);
    }
}
