{
  "App_Details": {"app_id": "com.app.squarevidpiceditor", "app_name": "Square Video Pic Editor"},
  "Flags": {
    "ads_priority": {"Summary": "one turn in N tries an interstitial", "value": 2},
    "ads_type": {"Summary": "extra parameter", "value": 1},
    "show_rate": {"Summary": "rate dialog every Nth square-video screen", "value": 2},
    "rate_flag": {"Summary": "rate screen", "value": "1"},
    "live_user_range": {"Summary": "live users shown", "value": "1000-5000"},
    "ads_sequence": {"Summary": "f = Facebook, u = Unity", "value": "f,u,f"}
  },
  "Popup_Ads": [
    {"app_id": "com.example.collage", "app_name": "Photo Collage", "app_description": "Make collages from your photos", "app_icon": "collage.png", "ads_image": "", "is_redirect": 0},
    {"app_id": "com.example.slideshow", "app_name": "Slideshow Maker", "app_description": "Turn photos into a video", "app_icon": "slideshow.png", "ads_image": "", "is_redirect": 1}
  ],
  "Trending_Apps": [
    {"app_id": "com.example.collage", "app_name": "Photo Collage", "app_description": "Make collages from your photos", "app_icon": "collage.png"},
    {"app_id": "com.example.slideshow", "app_name": "Slideshow Maker", "app_description": "Turn photos into a video", "app_icon": "slideshow.png"},
    {"app_id": "com.example.cutter", "app_name": "Video Cutter", "app_description": "Cut and join videos", "app_icon": "cutter.png"}
  ]
}
