[{"pkg_name": "com.example.compass", "app_name": "Compass", "icon_url": "http://promo-server.example/resource/icon/compass.png"},
{"pkg_name": "com.example.torch", "app_name": "Torch", "icon_url": "http://promo-server.example/resource/icon/torch.png"},
{"pkg_name": "com.example.notes", "app_name": "Notes", "icon_url": "http://promo-server.example/resource/icon/notes.png"}]
